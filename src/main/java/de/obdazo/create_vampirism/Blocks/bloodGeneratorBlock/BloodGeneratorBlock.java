/*
 * A horizontally facing machine block whose behaviour lives in the BloodGeneratorTileEntity at its
 * position. Placement turns it to face the player, and it creates that block entity through the
 * registered type. On the server, using it with an empty hand opens the block entity as a menu,
 * and a ticker calls the entity's tick each game tick. When the block is replaced by a different
 * block, every slot of the entity's inventory is dropped into the world.
 */
package de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock;

import de.ObdaZo.create_vampirism.Inits.BlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BloodGeneratorBlock extends Block implements EntityBlock {
    public BloodGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // North is only the fallback facing, since placement always sets the facing from the
        // player.
        this.registerDefaultState(this.stateDefinition.any().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.HORIZONTAL_FACING);
    }

    @Override
    public BlockState getStateForPlacement(@NotNull BlockPlaceContext context) {
        // The block faces back toward the player: a player looking east places a block that faces
        // west.
        Direction placedDirection = context.getHorizontalDirection().getOpposite();
        return this.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, placedDirection);
    }

    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // The block entity comes from the registered type, so it is registered under that type
        // rather than built directly.
        return BlockEntities.BLOOD_GENERATOR_ENTITY.get().create(pos, state);
    }

    @Override
    public @NotNull RenderShape getRenderShape(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull BlockHitResult hitResult) {
        // On the client nothing opens and CONSUME is returned, while the server decides what to
        // show.
        if (!level.isClientSide) {
            MenuProvider containerProvider = state.getMenuProvider(level, pos);
            if (containerProvider != null) {
                // The position is sent along with the menu, so the client-side menu can find the
                // same block.
                player.openMenu(containerProvider, pos);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.CONSUME;
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public @Nullable MenuProvider getMenuProvider(@NotNull BlockState state, Level level, @NotNull BlockPos pos) {
        // The block entity is itself the MenuProvider, and null is returned if the position holds
        // no block entity or one of another kind.
        BlockEntity tileEntity = level.getBlockEntity(pos);
        if (tileEntity instanceof BloodGeneratorTileEntity bloodGeneratorTileEntity) {
            return bloodGeneratorTileEntity;
        }
        return null;
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, @NotNull BlockState state,
                                                                            @NotNull BlockEntityType<T> type) {
        // No ticker is given on the client. The lambda ignores the type parameter and checks the
        // entity's class, so the tick only reaches a BloodGeneratorTileEntity.
        return level.isClientSide ? null : (lvl, pos, st, be) -> {
            if (be instanceof BloodGeneratorTileEntity tile) {
                tile.tick();
            }
        };
    }

    @Override
    public void onRemove(BlockState state, @NotNull Level level, @NotNull BlockPos pos, BlockState newState, boolean isMoving) {
        // This runs only when the block itself changes, not when just its facing state changes, so
        // rotating the block keeps the inventory.
        if (!state.is(newState.getBlock())) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity instanceof BloodGeneratorTileEntity tileEntity) {
                IItemHandler inventory = tileEntity.getInventory();
                for (int i = 0; i < inventory.getSlots(); i++) {
                    // Each slot's stack drops at the block's corner coordinates, including empty
                    // stacks.
                    Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), inventory.getStackInSlot(i));
                }
            }
            super.onRemove(state, level, pos, newState, isMoving);
        }
    }
}
