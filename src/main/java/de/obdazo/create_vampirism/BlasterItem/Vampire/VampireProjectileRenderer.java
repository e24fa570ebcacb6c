/*
 * Draws the vampire projectile on the client as a translucent, full-bright 0.2 by 0.2 by 0.6 box.
 * The box is turned so that its long Z axis follows the entity's current motion. Each frame,
 * render pushes a pose, builds the rotation from the motion vector and emits the six faces through
 * renderCuboid. It then pops the pose and hands over to the base renderer.
 */
package de.ObdaZo.create_vampirism.BlasterItem.Vampire;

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
public class VampireProjectileRenderer extends EntityRenderer<VampireProjectileEntity> {
    
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("create_vampirism", "textures/entity/vampire_projectile.png");
    
    public VampireProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
    
    @Override
    public void render(@NotNull VampireProjectileEntity entity, float entityYaw, float partialTicks, 
                       @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        
        // Get the motion direction
        Vec3 motion = entity.getDeltaMovement();
        // When the squared speed is nearly zero, normalizing would be unreliable, so a stationary
        // projectile keeps its unrotated orientation.
        if (motion.lengthSqr() > 0.0001) {
            // Normalize and get rotation
            motion = motion.normalize();
            
            // Calculate rotation from the Z axis to the motion direction
            Vec3 forward = new Vec3(0, 0, 1); // Z axis as the projectile's forward direction
            // The rotation taking +Z onto the motion is about forward × motion by the angle from
            // the dot product: for motion (1, 0, 0) the axis is (0, 1, 0) and the angle is 90
            // degrees.
            Vec3 rotationAxis = forward.cross(motion);
            double dot = forward.dot(motion);
            double angle = Math.acos(dot) * (180.0 / Math.PI);
            
            // When motion lies along the Z axis the cross product vanishes, so no rotation is
            // applied.
            if (rotationAxis.lengthSqr() > 0.0001) {
                rotationAxis = rotationAxis.normalize();
                poseStack.mulPose(Axis.of(rotationAxis.toVector3f()).rotationDegrees((float) angle));
            }
        }
        
        // Render the cuboid
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityTranslucent(TEXTURE));
        PoseStack.Pose pose = poseStack.last();
        
        // The box is 0.2 wide and tall and 0.6 long along Z, drawn at 80 percent opacity.
        float width = 0.2f;
        float height = 0.2f;
        float length = 0.6f;
        float alpha = 0.8f;
        int light = LightTexture.FULL_BRIGHT;
        
        renderCuboid(vertexConsumer, pose, width, height, length, alpha, light);
        
        poseStack.popPose();
        // Called after popPose so the base renderer works in the unrotated pose; the full-bright
        // light value is passed in place of packedLight.
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, light);
    }
    
    private void renderCuboid(VertexConsumer consumer, PoseStack.Pose pose, 
                             float width, float height, float length, float alpha, int packedLight) {
        // Half-extents centre the box on the entity origin: with length 0.6 the box runs from Z
        // -0.3 to 0.3.
        float w = width / 2.0f;
        float h = height / 2.0f;
        float l = length / 2.0f;
        
        // Define the 8 vertices of the cuboid
        float[][] vertices = {
            {-w, -h, -l}, // 0: bottom back left
            {w, -h, -l},  // 1: bottom back right
            {w, h, -l},   // 2: top back right
            {-w, h, -l},  // 3: top back left
            {-w, -h, l},  // 4: bottom front left
            {w, -h, l},   // 5: bottom front right
            {w, h, l},    // 6: top front right
            {-w, h, l}    // 7: top front left
        };
        
        // Every face maps the whole texture, with its four corners taken in the same order as each
        // face's vertex list.
        float[][] uvCoords = {
            {0, 0}, {1, 0}, {1, 1}, {0, 1},
        };
        
        // Define faces (quad indices based on vertices array)
        int[][] faces = {
            {0, 1, 2, 3}, // back
            {5, 4, 7, 6}, // front
            {4, 5, 1, 0}, // bottom
            {6, 7, 3, 2}, // top
            {1, 5, 6, 2}, // right
            {4, 0, 3, 7}  // left
        };
        
        // Render all 6 faces
        for (int[] face : faces) {
            // Emits 4 vertices per face, 24 in all, each in the current pose with white tint, the
            // given alpha, no overlay and the given light.
            for (int i = 0; i < 4; i++) {
                int vIndex = face[i];
                
                consumer.addVertex(pose.pose(), vertices[vIndex][0], vertices[vIndex][1], vertices[vIndex][2])
                        .setColor(1.0f, 1.0f, 1.0f, alpha)
                        .setUv(uvCoords[i][0], uvCoords[i][1])
                        .setOverlay(OverlayTexture.NO_OVERLAY)
                        .setLight(packedLight)
                        .setNormal(0.0f, 1.0f, 0.0f);
            }
        }
    }
    
    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull VampireProjectileEntity entity) {
        return TEXTURE;
    }


}
