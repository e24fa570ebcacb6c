/*
 * Defines the blaster's projectile, a short-lived throwable that drifts under light gravity and
 * extra drag and shows enchant particles on the client. On the server, a hit on a living entity
 * deals configured magic damage and plays a bite sound. The shooter may be healed and may drink
 * blood, and a player target gets its exhaustion set. Any hit, whether on a block or an entity,
 * broadcasts entity event 3 so clients show crit particles, and then removes the projectile.
 */
package de.ObdaZo.create_vampirism.BlasterItem.Vampire;

import de.obdazo.create_vampirism.config.ModConfig;
import de.ObdaZo.create_vampirism.Create_vampirism;
import de.ObdaZo.create_vampirism.Inits.Entities;
import de.ObdaZo.create_vampirism.Inits.Items;
import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.core.ModSounds;
import de.teamlapen.vampirism.entity.vampire.DrinkBloodContext;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

public class VampireProjectileEntity extends ThrowableItemProjectile {

    public VampireProjectileEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }
    
    public VampireProjectileEntity(Level level, LivingEntity shooter) {
        super(Entities.VAMPIRE_PROJECTILE.get(), shooter, level);
    }
    
    @Override
    protected @NotNull Item getDefaultItem() {
        return Items.VAMPIRE_BLASTER_ITEM.get();
    }

    private int tickCounter = 0;
    /**
     * Lifetime in ticks, counted by tickCounter.
     */
    private final int endTime = 600;

    @Override
    public void tick() {
        // Checked before super.tick, so the discard happens on the tick after the counter reaches
        // 600.
        if (this.tickCounter >= endTime) {
            this.discard();
        }

        // Call parent tick
        super.tick();

        // Client side particles
        if (level().isClientSide) {
            level().addParticle(ParticleTypes.ENCHANT, getX(), getY(), getZ(), 0, 0, 0);
        }

        // Apply slight air resistance
        setDeltaMovement(getDeltaMovement().scale(0.995F));

        this.tickCounter++;
    }

    @Override
    protected double getDefaultGravity() {
        // Gives a slight downward pull so long shots drop gently.
        return 0.005;
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Event 3 is broadcast by onHit just before discard; on receipt the client spawns 8 crit
        // particles at the impact point.
        if (id == 3) {
            if (level().isClientSide) {
                for (int i = 0; i < 8; ++i) {
                    level().addParticle(ParticleTypes.CRIT, getX(), getY(), getZ(), 0, 0, 0);
                }
            }
        }
    }

    @Override
    protected void onHit(@NotNull HitResult result) {
        super.onHit(result);

        // Only handle server-side logic
        if (!level().isClientSide) {
            if (result.getType() == HitResult.Type.ENTITY) {
                Entity entity = ((EntityHitResult) result).getEntity();
                if (entity instanceof LivingEntity target) {
                    target.hurt(level().damageSources().magic(), ModConfig.VAMPIRE_WEAPON_DAMAGE.get());
                    level().playSound(null, target.getX(), target.getY(), target.getZ(),
                            ModSounds.VAMPIRE_BITE.get(), SoundSource.PLAYERS, 1, 1);

                    // Apply effects to shooter if they're a living entity
                    if (getOwner() instanceof LivingEntity owner) {
                        if (ModConfig.VAMPIRE_WEAPON_HEAL_SHOOTER.get()) {
                            // The shooter regains half the damage dealt: a configured damage of 8
                            // heals 4.
                            owner.heal(ModConfig.VAMPIRE_WEAPON_DAMAGE.get() / 2f);
                        }
                        // Blood is drunk from any living target except players whose faction is
                        // vampire.
                        boolean canDrink = true;
                        if (target instanceof Player pTarget) {
                            if (Create_vampirism.checkFactionForPlayer(pTarget).equals("vampire")) {
                                canDrink = false;
                            }
                        }
                        // Vampire specific effects
                        if (canDrink) {
                            VampirismAPI.getVampirePlayer((Player) owner).ifPresent(vampire ->
                                vampire.drinkBlood(ModConfig.VAMPIRE_WEAPON_BLOOD_REWARD.get(), 0.5f, DrinkBloodContext.none())
                            );
                        }
                    }
                    // Player targets get their exhaustion set whether or not blood was drunk.
                    if (target instanceof Player pTarget) {
                        pTarget.getFoodData().setExhaustion(2);
                    }
                }
            }

            // Runs for every hit type, not just entity hits.
            level().sendBlockUpdated(blockPosition(), level().getBlockState(blockPosition()), level().getBlockState(blockPosition()), 3);
            level().broadcastEntityEvent(this, (byte) 3);
            this.discard();
        }
    }
}
