package de.ObdaZo.create_vampirism;

import de.obdazo.create_vampirism.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import standin.StandInLoader;

/** Boots the mod once through the stand-in loader; every test puts the config back to its defaults afterwards. */
public abstract class GameTest {
    @BeforeAll
    static void bootGame() throws Exception {
        // The client side is booted so screens and GUI drawing can run in tests.
        StandInLoader.boot(Dist.CLIENT);
    }

    @AfterEach
    @SuppressWarnings({"unchecked", "rawtypes"})
    void restoreConfig() {
        for (ModConfigSpec.ConfigValue value : ModConfig.SPEC.getValues()) {
            // Every value goes back to its default, undoing what a test set or wrote to the file.
            value.set(value.getDefault());
        }
        // Saving writes the defaults to the file so the next test reads them.
        ModConfig.SPEC.save();
    }

    protected static ServerLevel newLevel() {
        // A fixed seed keeps random outcomes the same on every run.
        return new ServerLevel(RandomSource.create(42));
    }

    protected static ServerPlayer newPlayer(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, y, z);
        level.addFreshEntity(player);
        return player;
    }

    /** Places the block as the game would when the player sets it down facing the given way. */
    protected static BlockPos place(ServerLevel level, Block block, Direction facing) {
        BlockPos pos = new BlockPos(0, 64, 0);
        // Flag 3 updates neighbours and notifies clients, as a normal placement does.
        level.setBlock(pos, block.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, facing), 3);
        return pos;
    }
}
