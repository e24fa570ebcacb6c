/*
 * Checks the mod's item presentation: each tooltip item's name line and coloured description line,
 * and the creative tab's title, icon and exact item order. The tab's contents are rebuilt on
 * demand, so the test can compare the list with human parts disabled and then enabled. Standard
 * error is captured while the tab is built to catch the message printed when parts are off.
 */
package de.ObdaZo.create_vampirism.Items;

import de.ObdaZo.create_vampirism.GameTest;
import de.ObdaZo.create_vampirism.Inits.CreativeTabs;
import de.ObdaZo.create_vampirism.Inits.Items;
import de.obdazo.create_vampirism.config.ModConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.registries.DeferredItem;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ItemsAndTabTest extends GameTest {
    @Test
    void eachTooltipItemShowsItsTranslatedLineInItsColour() {
        // Each value holds the expected name, the description line and its ChatFormatting colour.
        // The list is typed as Object, so index 2 is cast back.
        Map<DeferredItem<? extends Item>, List<Object>> expected = Map.of(
                Items.BLOODY_MASS, List.of("Bloody Mass", "A lump of flesh soaked in blood", ChatFormatting.RED),
                Items.INCOMPLETE_BLOODY_MASS, List.of("Incomplete Bloody Mass", "Still being processed into Bloody Mass", ChatFormatting.RED),
                Items.INCOMPLETE_BLOOD_GENERATOR, List.of("Incomplete Blood Generator", "Still being assembled into a Blood Generator", ChatFormatting.RED),
                Items.ARM, List.of("Arm", "Work in progress", ChatFormatting.AQUA),
                Items.LEG, List.of("Leg", "Work in progress", ChatFormatting.AQUA),
                Items.CUT_MEAT, List.of("Cut Meat", "Finely cut organs", ChatFormatting.RED),
                Items.SALTY_BUCKET, List.of("Salty Bucket", "Boil it to get Salt", ChatFormatting.GOLD),
                Items.HOLY_BLESSING, List.of("Holy Blessing", "Blessed against the creatures of the night", ChatFormatting.GOLD),
                Items.CURSE_OF_VAMPIRE, List.of("Curse of the Vampire", "Carries the curse of the vampires", ChatFormatting.RED));
        expected.forEach((item, line) -> {
            List<Component> tooltip = new ItemStack(item.get()).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
            // A name line plus exactly one description line. The message names the failing item by
            // registry id.
            assertEquals(2, tooltip.size(), item.getId().toString());
            assertEquals(line.get(0), tooltip.get(0).getString());
            assertEquals(line.get(1), tooltip.get(1).getString());
            // assertSame works because the description's style must hold the very TextColor
            // instance that fromLegacyFormat returns for that formatting.
            assertSame(TextColor.fromLegacyFormat((ChatFormatting) line.get(2)), tooltip.get(1).getStyle().getColor());
        });
        // Salt is the contrast case: its tooltip has only the name line.
        assertEquals(1, new ItemStack(Items.SALT.get()).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).size());
    }

    /**
     * Rebuilds the tab contents on every call, so a config change made since the last build shows
     * up. The items come back in display order.
     */
    private static List<Item> tabItems() {
        CreativeModeTab tab = CreativeTabs.CREATE_VAMPRISM_ITEMS.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        return tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
    }

    @Test
    void theTabListsTheItemsWithArmAndLegOnlyWhenHumanPartsAreEnabled() {
        CreativeModeTab tab = CreativeTabs.CREATE_VAMPRISM_ITEMS.get();
        assertEquals("Create Vampirism", tab.getDisplayName().getString());
        assertSame(Items.BRAIN.get(), tab.getIconItem().getItem());

        // System.err is swapped for a buffer so the printed notice can be checked. The finally
        // block restores it even if the build throws, so later output still reaches the console.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        List<Item> withoutParts;
        try {
            System.setErr(new PrintStream(log, true));
            withoutParts = tabItems();
        } finally {
            System.setErr(err);
        }
        // With no override set, building the tab must print that human parts are disabled.
        assertTrue(log.toString().contains("Human Parts are currently Disabled!"));
        // Twenty-four items in this exact order; Salty Bucket has a tooltip but is not listed.
        assertEquals(List.of(Items.BRAIN.get(), Items.GUTS.get(), Items.LIVER.get(), Items.LUNGS.get(), Items.STOMACH.get(),
                Items.ANIMAL_BRAIN.get(), Items.ANIMAL_GUTS.get(), Items.ANIMAL_LIVER.get(), Items.ANIMAL_LUNGS.get(), Items.ANIMAL_STOMACH.get(),
                Items.BLOODY_MASS.get(), Items.CUT_MEAT.get(), Items.PROCESSED_CUT_MEAT.get(), Items.COMPRESSED_CUT_MEAT.get(),
                Items.HOLY_PEARL.get(), Items.SALT.get(), Items.HOLY_BLESSING.get(), Items.BLOOD_GENERATOR_BLOCK.get(),
                Items.BLOOD_FILLING_STATION_BLOCK.get(), Items.VAMPIRE_BLASTER_ITEM.get(), Items.HOLY_BLASTER_ITEM.get(),
                Items.VAMPIRE_BLASTER_AMMO.get(), Items.HOLY_BLASTER_AMMO.get(), Items.CURSE_OF_VAMPIRE.get()), withoutParts);

        // No reload is needed: the next build reads the new value.
        ModConfig.HUMAN_PARTS_DISABLE.set(false);
        List<Item> withParts = tabItems();
        assertEquals(withoutParts.size() + 2, withParts.size());
        // Indexes 0 to 9 are the ten organs and 10 is Bloody Mass, so Arm and Leg must land at 11
        // and 12, pushing Cut Meat to 13.
        assertEquals(List.of(Items.BLOODY_MASS.get(), Items.ARM.get(), Items.LEG.get(), Items.CUT_MEAT.get()), withParts.subList(10, 14));
        assertFalse(withParts.contains(Items.SALTY_BUCKET.get()));
    }
}
