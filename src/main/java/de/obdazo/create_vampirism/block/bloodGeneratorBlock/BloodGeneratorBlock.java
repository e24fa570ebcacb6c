package de.obdazo.create_vampirism.block.bloodGeneratorBlock;

import de.obdazo.create_vampirism.block.modBlockEntities;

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
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BloodGeneratorBlock extends Block implements EntityBlock {
    public BloodGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61374_);
    }

    @Override
    public BlockState m_5573_(@NotNull BlockPlaceContext context) {
        Direction placedDirection = context.m_8125_().m_122424_();
        return this.m_49966_().m_61124_(BlockStateProperties.f_61374_, placedDirection);
    }

    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return modBlockEntities.BLOOD_GENERATOR_ENTITY.get().m_155264_(pos, state);
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hitResult) {
        if (!level.f_46443_) {
            MenuProvider containerProvider = state.m_60750_(level, pos);
            if (containerProvider != null) {
                NetworkHooks.openScreen((ServerPlayer) player, containerProvider, pos);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.CONSUME;
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public @Nullable MenuProvider m_7246_(@NotNull BlockState state, Level level, @NotNull BlockPos pos) {
        BlockEntity tileEntity = level.m_7702_(pos);
        if (tileEntity instanceof BloodGeneratorTileEntity bloodGeneratorTileEntity) {
            return bloodGeneratorTileEntity;
        }
        return null;
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, @NotNull BlockState state,
                                                                            @NotNull BlockEntityType<T> type) {
        return level.f_46443_ ? null : (lvl, pos, st, be) -> {
            if (be instanceof BloodGeneratorTileEntity tile) {
                tile.tick();
            }
        };
    }

    @Override
    public void m_6810_(BlockState state, @NotNull Level level, @NotNull BlockPos pos, BlockState newState, boolean isMoving) {
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof BloodGeneratorTileEntity tileEntity) {
                IItemHandler inventory = tileEntity.getInventory();
                for (int i = 0; i < inventory.getSlots(); i++) {
                    Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), inventory.getStackInSlot(i));
                }
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }
}
