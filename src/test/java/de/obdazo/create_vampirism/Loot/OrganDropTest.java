/*
 * Checks organ drops from the loot modifiers: each kill uses a fresh level and mob, and the result
 * is the set of item types lying in that level. Setting every chance of a mob to 1.0 or 0.0 makes
 * the outcome certain, so a kill must yield either the full organ set or nothing. It also covers
 * per-mob and global drop switches, the human parts switch and the gated drop log. GameTest resets
 * all config values after each test.
 */
package de.ObdaZo.create_vampirism.Loot;

import de.ObdaZo.create_vampirism.GameTest;
import de.ObdaZo.create_vampirism.Inits.Items;
import de.obdazo.create_vampirism.config.ModConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OrganDropTest extends GameTest {
    private static final Set<Item> HUMAN_ORGANS = Set.of(Items.BRAIN.get(), Items.GUTS.get(), Items.LIVER.get(), Items.LUNGS.get(), Items.STOMACH.get());
    private static final Set<Item> ANIMAL_ORGANS = Set.of(Items.ANIMAL_BRAIN.get(), Items.ANIMAL_GUTS.get(), Items.ANIMAL_LIVER.get(), Items.ANIMAL_LUNGS.get(), Items.ANIMAL_STOMACH.get());

    /**
     * Gives every listed config value the same chance, so one call covers all organs of a mob.
     */
    private static void chances(double chance, ModConfigSpec.DoubleValue... values) {
        for (ModConfigSpec.DoubleValue value : values) value.set(chance);
    }

    /**
     * Besides the five organs, this also covers the arm and leg chances.
     */
    private static void villagerChances(double chance) {
        chances(chance, ModConfig.VILLAGER_BRAIN_DROP_CHANCE, ModConfig.VILLAGER_GUTS_DROP_CHANCE, ModConfig.VILLAGER_LIVER_DROP_CHANCE,
                ModConfig.VILLAGER_LUNGS_DROP_CHANCE, ModConfig.VILLAGER_STOMACH_DROP_CHANCE, ModConfig.VILLAGER_ARM_DROP_CHANCE, ModConfig.VILLAGER_LEG_DROP_CHANCE);
    }

    private static void sheepChances(double chance) {
        chances(chance, ModConfig.SHEEP_BRAIN_DROP_CHANCE, ModConfig.SHEEP_GUTS_DROP_CHANCE, ModConfig.SHEEP_LIVER_DROP_CHANCE, ModConfig.SHEEP_LUNGS_DROP_CHANCE, ModConfig.SHEEP_STOMACH_DROP_CHANCE);
    }

    private static void pigChances(double chance) {
        chances(chance, ModConfig.PIG_BRAIN_DROP_CHANCE, ModConfig.PIG_GUTS_DROP_CHANCE, ModConfig.PIG_LIVER_DROP_CHANCE, ModConfig.PIG_LUNGS_DROP_CHANCE, ModConfig.PIG_STOMACH_DROP_CHANCE);
    }

    private static void cowChances(double chance) {
        chances(chance, ModConfig.COW_BRAIN_DROP_CHANCE, ModConfig.COW_GUTS_DROP_CHANCE, ModConfig.COW_LIVER_DROP_CHANCE, ModConfig.COW_LUNGS_DROP_CHANCE, ModConfig.COW_STOMACH_DROP_CHANCE);
    }

    /** Kills a fresh mob of the type and returns what it dropped. */
    private static Set<Item> kill(EntityType<? extends LivingEntity> type, DyeColor color) {
        // A new level per kill keeps items from an earlier kill out of the result.
        ServerLevel level = newLevel();
        LivingEntity mob = type.create(level);
        // Colour matters only for sheep; other mobs ignore it.
        if (mob instanceof Sheep sheep) sheep.setColor(color);
        level.addFreshEntity(mob);
        // 100 damage exceeds the full health of villagers, sheep, pigs and cows, so one hit kills.
        mob.hurt(level.damageSources().generic(), 100);
        // Collecting into a Set ignores stack counts and duplicate drops; only which items dropped
        // is compared.
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getItem()).collect(Collectors.toSet());
    }

    private static Set<Item> kill(EntityType<? extends LivingEntity> type) {
        return kill(type, DyeColor.WHITE);
    }

    @Test
    void aVillagerDropsHumanOrgansByItsChances() {
        villagerChances(1.0);
        // Even at chance 1.0 no arm or leg appears, since human parts stay disabled by default.
        assertEquals(HUMAN_ORGANS, kill(EntityType.VILLAGER));
        villagerChances(0.0);
        assertEquals(Set.of(), kill(EntityType.VILLAGER));
    }

    @Test
    void aVillagerDropsArmsAndLegsWhenHumanPartsAreEnabled() {
        villagerChances(1.0);
        // With parts enabled the same kill yields seven item types: five organs plus arm and leg.
        ModConfig.HUMAN_PARTS_DISABLE.set(false);

        assertEquals(Stream.concat(HUMAN_ORGANS.stream(), Stream.of(Items.ARM.get(), Items.LEG.get())).collect(Collectors.toSet()), kill(EntityType.VILLAGER));
    }

    @Test
    void aSheepOfEveryColourDropsAnimalOrgansByTheSheepChances() {
        // Each colour gets its own kills, and chances go back to 1.0 at the top of the loop
        // because the previous pass ended at 0.0.
        for (DyeColor color : DyeColor.values()) {
            sheepChances(1.0);
            assertEquals(ANIMAL_ORGANS, kill(EntityType.SHEEP, color), color.getName());
            sheepChances(0.0);
            assertEquals(Set.of(), kill(EntityType.SHEEP, color), color.getName());
        }
    }

    @Test
    void aPigDropsAnimalOrgansByThePigChances() {
        pigChances(1.0);
        assertEquals(ANIMAL_ORGANS, kill(EntityType.PIG));
        pigChances(0.0);
        assertEquals(Set.of(), kill(EntityType.PIG));
    }

    @Test
    void aCowDropsAnimalOrgansByTheCowChancesNotThePigs() {
        // Pig chances are set opposite to the cow's, so a cow kill that followed pig values would
        // fail both asserts.
        cowChances(1.0);
        pigChances(0.0);
        assertEquals(ANIMAL_ORGANS, kill(EntityType.COW));
        cowChances(0.0);
        pigChances(1.0);
        assertEquals(Set.of(), kill(EntityType.COW));
    }

    @Test
    void theSwitchesStopTheDrops() {
        villagerChances(1.0);
        sheepChances(1.0);
        pigChances(1.0);
        cowChances(1.0);
        List<ModConfigSpec.BooleanValue> switches = List.of(ModConfig.VILLAGER_DISABLE_DROPS, ModConfig.SHEEP_DISABLE_DROPS, ModConfig.PIG_DISABLE_DROPS, ModConfig.COW_DISABLE_DROPS);
        // The two lists are parallel: index i pairs a mob's switch with that mob.
        List<EntityType<? extends LivingEntity>> mobs = List.of(EntityType.VILLAGER, EntityType.SHEEP, EntityType.PIG, EntityType.COW);
        for (int i = 0; i < mobs.size(); i++) {
            switches.get(i).set(true);
            assertEquals(Set.of(), kill(mobs.get(i)), mobs.get(i).toString());
            // The next mob in the list, wrapping from cow (3) to villager (0), must still drop, so
            // a switch silences only its own mob.
            assertFalse(kill(mobs.get((i + 1) % mobs.size())).isEmpty());
            // Switched back off so each pass tests exactly one switch.
            switches.get(i).set(false);
        }
        // The global switch alone must stop drops from all four mobs while their own switches are
        // off.
        ModConfig.DISABLE_ALL_DROPS.set(true);
        for (EntityType<? extends LivingEntity> mob : mobs) assertEquals(Set.of(), kill(mob), mob.toString());
    }

    @Test
    void theLoggerSwitchesGateTheDropLogs() {
        pigChances(1.0);
        PrintStream err = System.err;
        ByteArrayOutputStream quiet = new ByteArrayOutputStream();
        ByteArrayOutputStream loud = new ByteArrayOutputStream();
        try {
            // With the logging switch at its default, the first pig kill must write no drop line
            // to the captured stream.
            System.setErr(new PrintStream(quiet, true));
            kill(EntityType.PIG);
            ModConfig.LOGGER_DISABLE_DROP_LOGGINGS.set(false);
            System.setErr(new PrintStream(loud, true));
            kill(EntityType.PIG);
        } finally {
            System.setErr(err);
        }
        assertFalse(quiet.toString().contains("has been Dropped!"));
        // The enabled log line shows the item's translation key and the chance read from config.
        assertTrue(loud.toString().contains("item.create_vampirism.animal_brain has been Dropped! Drop-Chance: 1.0"));
    }
}
