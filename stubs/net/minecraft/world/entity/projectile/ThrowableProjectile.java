// Stand-in for Minecraft's thrown projectile (not the real game): each tick it hits what lies on its path, then moves with drag and gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
        setOwner(shooter);
    }

    protected double getDefaultGravity() {
        return 0.03;
    }

    @Override
    public void tick() {
        super.tick();
        HitResult hit = findHit(position(), position().add(getDeltaMovement()));
        if (hit != null) onHit(hit);
        if (isRemoved()) return;
        Vec3 motion = getDeltaMovement();
        Vec3 next = position().add(motion);
        // Drag is always 0.99 here; Minecraft uses 0.8 while the projectile is in water.
        setDeltaMovement(motion.scale(0.99));
        setDeltaMovement(getDeltaMovement().add(0, -getDefaultGravity(), 0));
        setPos(next.x, next.y, next.z);
    }

    private HitResult findHit(Vec3 from, Vec3 to) {
        Entity nearest = null;
        double best = Double.MAX_VALUE;
        for (Entity entity : level().getEntities()) {
            if (canHitEntity(entity) && entity.getBoundingBox().inflate(0.3).clip(from, to)) {
                double distance = entity.position().distanceToSqr(from);
                if (distance < best) {
                    best = distance;
                    nearest = entity;
                }
            }
        }
        if (nearest != null) return new EntityHitResult(nearest);
        BlockPos pos = BlockPos.containing(to.x, to.y, to.z);
        // Only the block holding the end point is tested and the face is always UP; Minecraft
        // clips the ray through blocks and reports the face it struck.
        if (!level().getBlockState(pos).isAir()) return new BlockHitResult(to, Direction.UP, pos, false);
        return null;
    }
}
