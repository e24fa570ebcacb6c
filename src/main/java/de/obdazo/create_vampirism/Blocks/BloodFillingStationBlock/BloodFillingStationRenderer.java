/*
 * Draws the item held by a blood filling station inside its block. render reads the stack from the
 * block entity and returns when it is empty. Otherwise it moves and turns the pose according to
 * the block's horizontal facing, halves the scale, and hands the stack to the item renderer, all
 * inside one pushed pose.
 */
package de.ObdaZo.create_vampirism.Blocks.BloodFillingStationBlock;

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
        // The client's shared item renderer is used; the context argument is not read.
        this.itemRenderer = Minecraft.getInstance().getItemRenderer();
    }

    @Override
    public void render(@NotNull BloodFillingStationBlockEntity pBlockEntity, float pPartialTick, @NotNull PoseStack pPoseStack, @NotNull MultiBufferSource pBufferSource, int pPackedLight, int pPackedOverlay) {
        ItemStack stack = pBlockEntity.getItemInSlot();

        if (stack.isEmpty()) return;

        // The block state must have HORIZONTAL_FACING, since getValue does not fall back when the
        // property is missing.
        Direction facing = pBlockEntity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);

        // Pushed only after the empty check, so the early return never leaves an unpopped pose.
        pPoseStack.pushPose();


        // Position des Items (je nach Richtung drehen)
        switch (facing) {
            // Each offset sits within about 0.07 of the block centre at half height, and the four
            // rotations are a quarter turn apart.
            case NORTH -> {
                pPoseStack.translate(0.485, 0.5, 0.437);
                pPoseStack.mulPose(Axis.YP.rotationDegrees(180));
            }
            case EAST -> {
                pPoseStack.translate(0.564, 0.5, 0.482);
                pPoseStack.mulPose(Axis.YP.rotationDegrees(90));
            }
            case SOUTH -> {
                pPoseStack.translate(0.515, 0.5, 0.565);
                pPoseStack.mulPose(Axis.YP.rotationDegrees(0));
            }
            case WEST -> {
                pPoseStack.translate(0.437, 0.5, 0.515);
                pPoseStack.mulPose(Axis.YP.rotationDegrees(270));
            }
        }


        // Scaling comes after the translation, so the offsets stay in block units while the item
        // shrinks around that point.
        pPoseStack.scale(0.5f, 0.5f, 0.5f);

        itemRenderer.renderStatic(stack, ItemDisplayContext.FIXED, pPackedLight, OverlayTexture.NO_OVERLAY,
                pPoseStack, pBufferSource, pBlockEntity.getLevel(), 0);

        // Undoes the translation, rotation and scale so they do not carry over into later
        // rendering.
        pPoseStack.popPose();
    }

}
