package de.obdazo.create_vampirism.block.BloodFillingStationBlock;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.NotNull;

public class BloodFillingStationRenderer implements BlockEntityRenderer<BloodFillingStationBlockEntity> {

    private final ItemRenderer itemRenderer;

    public BloodFillingStationRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = Minecraft.m_91087_().m_91291_();
    }

    @Override
    public void m_6922_(@NotNull BloodFillingStationBlockEntity pBlockEntity, float pPartialTick, @NotNull PoseStack pPoseStack, @NotNull MultiBufferSource pBufferSource, int pPackedLight, int pPackedOverlay) {
        ItemStack stack = pBlockEntity.getItemInSlot();

        if (stack.m_41619_()) return;

        Direction facing = pBlockEntity.m_58900_().m_61143_(BlockStateProperties.f_61374_);

        pPoseStack.m_85836_();


        // Position des Items (je nach Richtung drehen)
        switch (facing) {
            case NORTH -> {
                pPoseStack.m_85837_(0.485, 0.5, 0.437);
                pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180));
            }
            case EAST -> {
                pPoseStack.m_85837_(0.564, 0.5, 0.482);
                pPoseStack.m_252781_(Axis.f_252436_.m_252977_(90));
            }
            case SOUTH -> {
                pPoseStack.m_85837_(0.515, 0.5, 0.565);
                pPoseStack.m_252781_(Axis.f_252436_.m_252977_(0));
            }
            case WEST -> {
                pPoseStack.m_85837_(0.437, 0.5, 0.515);
                pPoseStack.m_252781_(Axis.f_252436_.m_252977_(270));
            }
        }


        pPoseStack.m_85841_(0.5f, 0.5f, 0.5f);

        itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, pPackedLight, OverlayTexture.f_118083_,
                pPoseStack, pBufferSource, pBlockEntity.m_58904_(), 0);

        pPoseStack.m_85849_();
    }

}
