/*
 * Defines the placeable station block. It stores a horizontal facing chosen at placement and
 * creates a BloodFillingStationBlockEntity for its position. It also hooks that entity's tick()
 * into a server-side ticker. On placement it can log whether the entity exists, and on removal it
 * drops the entity's inventory before the block goes away. All filling logic lives in the entity;
 * this class only ties it into the block's lifecycle in the world.
 */
package de.ObdaZo.create_vampirism.Blocks.BloodFillingStationBlock;

import com.mojang.logging.LogUtils;

import de.obdazo.create_vampirism.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Containers;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BloodFillingStationBlock extends Block implements EntityBlock {


    public BloodFillingStationBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Registering the property here is what lets getStateForPlacement call setValue with
        // HORIZONTAL_FACING; a state without it would reject that value.
        builder.add(BlockStateProperties.HORIZONTAL_FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The opposite of the placer's look direction, so the front faces the player; a player
        // looking north places a block facing south.
        Direction direction = context.getHorizontalDirection().getOpposite();
        return this.defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, direction);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new BloodFillingStationBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
        // Returning null on the client means no ticker runs there; only the server ticks the
        // entity and sends results to clients through block updates.
        return pLevel.isClientSide ? null : (lvl, pos, st, be) -> {
            if (be instanceof BloodFillingStationBlockEntity tile) {
                tile.tick();
            }
        };
    }

    @Override
    public void onPlace(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState oldState, boolean isMoving) {
        super.onPlace(state, level, pos, oldState, isMoving);

        // The config flag gates both messages; with logging disabled, placement does no block
        // entity lookup at all.
        if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof BloodFillingStationBlockEntity) {
                LogUtils.getLogger().info("BloodFillingStationEntity erfolgreich platziert an {}", pos);
            } else {
                LogUtils.getLogger().error("Fehler: Keine BloodFillingStationEntity an {}", pos);
            }
        }
    }

    @Override
    public void onRemove(BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, BlockState pNewState, boolean pIsMoving) {

        // Runs only when the block is replaced by a different block; a state change of the same
        // block, such as a facing update, keeps the entity and its bottle.
        if (!pState.is(pNewState.getBlock())) {
            BlockEntity blockEntity = pLevel.getBlockEntity(pPos);
            if (blockEntity instanceof BloodFillingStationBlockEntity tileEntity) {
                IItemHandler inventory = tileEntity.getInventory();
                // Drops each slot's stack at the block's position; with the entity's one-slot
                // handler this is at most one bottle.
                for (int i = 0; i < inventory.getSlots(); i++) {
                    Containers.dropItemStack(pLevel, pPos.getX(), pPos.getY(), pPos.getZ(), inventory.getStackInSlot(i));
                }
            }
            // Items are read before super.onRemove, which removes the block entity and with it the
            // only reference to the inventory.
            super.onRemove(pState, pLevel, pPos, pNewState, pIsMoving);
        }
    }
}
