/*
 * Checks that values written into the common TOML config file reach the game: blood per generator
 * step, the fallback for an out-of-range value, and ammo stack size. Each test edits the file
 * through writeSetting, and GameTest resets every value to its default and saves afterwards.
 */
package de.ObdaZo.create_vampirism;

import de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock.BloodGeneratorTileEntity;
import de.ObdaZo.create_vampirism.Inits.Blocks;
import de.ObdaZo.create_vampirism.Inits.Items;
import de.obdazo.create_vampirism.config.ModConfig;
import de.teamlapen.vampirism.core.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.StandInLoader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConfigTest extends GameTest {
    private static final Path FILE = Path.of("config", "create_vampirism-common.toml");

    private static void writeSetting(String key, String value) throws Exception {
        String toml = Files.readString(FILE);
        // Fails at once on a missing key; otherwise replaceAll would leave the file unchanged and
        // the test would run on old values.
        assertTrue(toml.contains(key + " = "), key);
        // The key is used as a regex and swaps the whole token after "key = ", so "5" becomes
        // "40".
        Files.writeString(FILE, toml.replaceAll(key + " = \\S+", key + " = " + value));
        StandInLoader.loadConfigs();
    }

    @Test
    void aValueWrittenInTheFileChangesTheBloodMadePerStep() throws Exception {
        writeSetting("bloodGeneratorBlockFillAmount", "40");
        writeSetting("bloodGeneratorBlockFillRate", "10");
        ServerLevel level = newLevel();
        BlockPos pos = place(level, Blocks.BLOOD_GENERATOR.get(), Direction.NORTH);
        BloodGeneratorTileEntity generator = (BloodGeneratorTileEntity) level.getBlockEntity(pos);
        generator.getItemHandler().insertItem(0, new ItemStack(ModItems.HUMAN_HEART.get()), false);

        // With one heart in slot 0, eleven ticks at a rate of 10 are expected to leave exactly one
        // fill of 40 in the tank.
        for (int i = 0; i < 11; i++) level.tick();

        assertEquals(40, generator.getTank().getFluidAmount());
    }

    @Test
    void anOutOfRangeValueFallsBackToItsDefault() throws Exception {
        writeSetting("bloodGeneratorBlockFillAmount", "1000");

        // 1000 is rejected, so both the live value and the rewritten file must show the default 5.
        assertEquals(5, ModConfig.FILL_AMOUNT.get());
        assertTrue(Files.readString(FILE).contains("bloodGeneratorBlockFillAmount = 5"));
    }

    @Test
    void ammoAddedToAnInventorySplitsAtTheConfiguredStackSize() throws Exception {
        writeSetting("weapon_ammo_max_stack", "16");
        ServerPlayer player = newPlayer(newLevel(), 0, 64, 0);

        // 40 ammo at a max stack of 16 gives slots 0 and 1 sixteen each and slot 2 the remaining
        // 8.
        player.getInventory().add(new ItemStack(Items.VAMPIRE_BLASTER_AMMO.get(), 40));

        assertEquals(16, player.getInventory().items.get(0).getCount());
        assertEquals(16, player.getInventory().items.get(1).getCount());
        assertEquals(8, player.getInventory().items.get(2).getCount());
    }
}
