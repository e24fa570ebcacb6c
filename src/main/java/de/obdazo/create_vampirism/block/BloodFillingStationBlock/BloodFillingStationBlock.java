package de.obdazo.create_vampirism.block.BloodFillingStationBlock;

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
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BloodFillingStationBlock extends Block implements EntityBlock {


    public BloodFillingStationBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61374_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction direction = context.m_8125_().m_122424_();
        return this.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, direction);
    }

    @Override
    public @Nullable BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new BloodFillingStationBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
        return pLevel.f_46443_ ? null : (lvl, pos, st, be) -> {
            if (be instanceof BloodFillingStationBlockEntity tile) {
                tile.tick();
            }
        };
    }

    @Override
    public void m_6807_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);

        if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof BloodFillingStationBlockEntity) {
                LogUtils.getLogger().info("BloodFillingStationEntity erfolgreich platziert an {}", pos);
            } else {
                LogUtils.getLogger().error("Fehler: Keine BloodFillingStationEntity an {}", pos);
            }
        }
    }

    @Override
    public void m_6810_(BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, BlockState pNewState, boolean pIsMoving) {

        if (!pState.m_60713_(pNewState.m_60734_())) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof BloodFillingStationBlockEntity tileEntity) {
                IItemHandler inventory = tileEntity.getInventory();
                for (int i = 0; i < inventory.getSlots(); i++) {
                    Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), inventory.getStackInSlot(i));
                }
            }
            super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
        }
    }
}
