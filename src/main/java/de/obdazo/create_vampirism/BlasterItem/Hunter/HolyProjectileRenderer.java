/*
 * Draws the holy projectile on the client as a translucent, full-bright box, 0.2 by 0.2 by 0.6
 * blocks, lying along its direction of travel. render rotates the pose so the box's local +Z axis
 * follows the entity's velocity, then renderCuboid writes six textured quads into the translucent
 * entity buffer.
 */
package de.ObdaZo.create_vampirism.BlasterItem.Hunter;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class HolyProjectileRenderer extends EntityRenderer<HolyProjectileEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("create_vampirism", "textures/entity/holy_projectile.png");

    public HolyProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(HolyProjectileEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();

        Vec3 motion = entity.getDeltaMovement();

        // Rotation is skipped at speeds up to 0.01 (length squared 0.0001), where normalizing
        // would be unreliable.
        if (motion.lengthSqr() > 0.0001) {
            motion = motion.normalize();

            Vec3 forward = new Vec3(0, 0, 1);
            // Axis-angle rotation of +Z onto the motion: the cross product gives the axis and acos
            // of the dot product gives the angle. Example: motion (1,0,0) gives axis (0,1,0) and
            // 90 degrees, which turns +Z into +X.
            Vec3 axis = forward.cross(motion);
            double angle = Math.acos(forward.dot(motion)) * (180.0 / Math.PI);

            // A zero axis means the motion points straight along +Z or -Z; the box is symmetric
            // end to end, so leaving it unrotated looks right either way.
            if (axis.lengthSqr() > 0.0001) {
                axis = axis.normalize();
                poseStack.mulPose(Axis.of(axis.toVector3f()).rotationDegrees((float) angle));
            }
        }

        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityTranslucent(TEXTURE));
        PoseStack.Pose pose = poseStack.last();

        float width = 0.2F;
        float height = 0.2F;
        float length = 0.6F;
        float alpha = 0.8F;

        // Full-bright light keeps the box lit regardless of its surroundings, and the same value
        // is passed to super.render.
        int light = LightTexture.FULL_BRIGHT;

        renderCuboid(vertexConsumer, pose, width, height, length, alpha, light);

        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, light);
    }

    /**
     * Corners 0–3 form the -Z end and 4–7 the +Z end. Each face lists four corner indices, and the
     * i-th index gets the i-th UV corner, so every face shows the whole texture. All vertices
     * share one upward normal.
     */
    private void renderCuboid(VertexConsumer consumer, PoseStack.Pose pose, float width, float height, float length, float alpha, int packedLight) {
        float halfWidth = width / 2.0F;
        float halfHeight = height / 2.0F;
        float halfLength = length / 2.0F;

        float[][] vertices = {
                {-halfWidth, -halfHeight, -halfLength},
                {halfWidth, -halfHeight, -halfLength},
                {halfWidth, halfHeight, -halfLength},
                {-halfWidth, halfHeight, -halfLength},
                {-halfWidth, -halfHeight, halfLength},
                {halfWidth, -halfHeight, halfLength},
                {halfWidth, halfHeight, halfLength},
                {-halfWidth, halfHeight, halfLength}
        };

        float[][] uvs = {
                {0.0F, 0.0F},
                {1.0F, 0.0F},
                {1.0F, 1.0F},
                {0.0F, 1.0F}
        };

        int[][] faces = {
                {0, 1, 2, 3},
                {5, 4, 7, 6},
                {4, 5, 1, 0},
                {6, 7, 3, 2},
                {1, 5, 6, 2},
                {4, 0, 3, 7}
        };

        for (int[] face : faces) {
            for (int i = 0; i < 4; i++) {
                int vertexIndex = face[i];
                consumer.addVertex(pose.pose(), vertices[vertexIndex][0], vertices[vertexIndex][1], vertices[vertexIndex][2])
                        .setColor(1.0F, 1.0F, 1.0F, alpha)
                        .setUv(uvs[i][0], uvs[i][1])
                        .setOverlay(OverlayTexture.NO_OVERLAY)
                        .setLight(packedLight)
                        .setNormal(0.0F, 1.0F, 0.0F);
            }
        }
    }

    @Override
    @NotNull
    public ResourceLocation getTextureLocation(@NotNull HolyProjectileEntity entity) {
        return TEXTURE;
    }
}
