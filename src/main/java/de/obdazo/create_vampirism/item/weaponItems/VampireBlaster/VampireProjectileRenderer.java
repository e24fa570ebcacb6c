/*
 * Client-only renderer that draws the projectile as a translucent, full-bright textured box 0.2 by
 * 0.2 by 0.6, turned to point along its velocity. The pose is pushed, rotated, used for all six
 * faces and popped before the base renderer runs, so the rotation stays within the box drawing.
 */
package de.obdazo.create_vampirism.item.weaponItems.VampireBlaster;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class VampireProjectileRenderer extends EntityRenderer<VampireProjectileEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("create_vampirism", "textures/entity/vampire_projectile.png");

    public VampireProjectileRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override
    public void m_7392_(VampireProjectileEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {

        poseStack.m_85836_();

        // rotate the model's +Z axis onto the direction of flight
        var motion = entity.m_20184_();
        // Orientation is skipped when the squared speed is below 1e-4, where normalising the
        // motion would be unstable.
        if (motion.m_82556_() > 1.0E-4) {
            motion = motion.m_82541_();
            var forward = new Vec3(0, 0, 1);

            // The rotation axis is +Z crossed with the flight direction, and the angle is the acos
            // of their dot product in degrees; e.g. motion along +X gives axis (0,1,0) and 90°,
            // which turns +Z onto +X.
            var axis = forward.m_82537_(motion);
            var angle = Math.acos(forward.m_82526_(motion)) * (180.0 / Math.PI);

            // A near-zero axis means flight is along the Z axis; no turn is needed, and because
            // the box is symmetric along Z, flight along -Z looks the same.
            if (axis.m_82556_() > 1.0E-4) {
                axis = axis.m_82541_();
                poseStack.m_252781_(Axis.m_253057_(axis.m_252839_()).m_252977_((float) angle));
            }
        }

        var vertexConsumer = buffer.m_6299_(RenderType.m_110473_(TEXTURE));
        var pose = poseStack.m_85850_();

        float width = 0.2f, height = 0.2f, length = 0.6f;
        float alpha = 0.8f;
        // 15728880 is 15<<20 | 15<<4, the packed value for full block and sky light, so the box
        // glows regardless of surroundings.
        int light = 15728880;

        renderCuboid(vertexConsumer, pose, width, height, length, alpha, light);

        poseStack.m_85849_();

        // The base renderer also receives the full-bright value rather than the world light passed
        // in.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, light);
    }

    private void renderCuboid(VertexConsumer consumer, PoseStack.Pose pose, float width, float height, float length, float alpha, int packedLight) {

        float halfWidth = width / 2;
        float halfHeight = height / 2;
        float halfLength = length / 2;

        // Corners 0 to 3 form the -Z end and 4 to 7 the +Z end, each end running (-,-), (+,-),
        // (+,+), (-,+) in X and Y.
        float[][] vertices = {
                {-halfWidth, -halfHeight, -halfLength},
                { halfWidth, -halfHeight, -halfLength},
                { halfWidth,  halfHeight, -halfLength},
                {-halfWidth,  halfHeight, -halfLength},
                {-halfWidth, -halfHeight,  halfLength},
                { halfWidth, -halfHeight,  halfLength},
                { halfWidth,  halfHeight,  halfLength},
                {-halfWidth,  halfHeight,  halfLength}
        };

        float[][] uvs = {
                {0, 0}, {1, 0}, {1, 1}, {0, 1}
        };

        // The faces are, in order: the -Z end, the +Z end, bottom, top, the +X side and the -X
        // side; each lists its corners so the four UV corners span it.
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
                // The UV follows the corner's position within the face, so every face shows the
                // whole texture once.
                int uvIndex = i;

                // Every vertex is white with the shared alpha and no overlay, and every face gets
                // the same upward normal (0,1,0).
                consumer.m_252986_(pose.m_252922_(),
                                vertices[vertexIndex][0],
                                vertices[vertexIndex][1],
                                vertices[vertexIndex][2])
                        .m_85950_(1, 1, 1, alpha)
                        .m_7421_(uvs[uvIndex][0], uvs[uvIndex][1])
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_85969_(packedLight)
                        .m_252939_(pose.m_252943_(), 0, 1, 0)
                        .m_5752_();
            }
        }
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull VampireProjectileEntity entity) { return TEXTURE; }
}
