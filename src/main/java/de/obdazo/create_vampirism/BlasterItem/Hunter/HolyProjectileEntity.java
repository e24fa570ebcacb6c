/*
 * Defines the blaster's projectile: a throwable that falls slowly, loses a little speed each tick,
 * and is removed after 600 ticks or on its first hit. On the server, onHit damages a living
 * target, grants the shooting player resistance, blinds and nauseates non-hunter players (longer
 * for vampires), and adds extra damage during daytime. It then broadcasts event 3, which
 * handleEntityEvent turns into impact particles on clients, and discards itself.
 */
package de.ObdaZo.create_vampirism.BlasterItem.Hunter;

import de.obdazo.create_vampirism.config.ModConfig;
import de.ObdaZo.create_vampirism.Create_vampirism;
import de.ObdaZo.create_vampirism.Inits.Entities;
import de.ObdaZo.create_vampirism.Inits.Items;
import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.core.ModSounds;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

public class HolyProjectileEntity extends ThrowableItemProjectile {
    public HolyProjectileEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public HolyProjectileEntity(Level level, LivingEntity shooter) {
        super(Entities.HOLY_PROJECTILE.get(), shooter, level);
    }

    @NotNull
    @Override
    protected Item getDefaultItem() {
        return Items.HOLY_BLASTER_ITEM.get();
    }

    private int tickCounter = 0;
    /**
     * Lifetime cap of 600 ticks, 30 seconds at 20 ticks per second, counted by tickCounter in
     * tick.
     */
    private final int endTime = 600;

    @Override
    public void tick() {
        if (tickCounter >= endTime)
            this.discard();
        super.tick();
        if (level().isClientSide) {
            level().addParticle(ParticleTypes.DRIPPING_HONEY, getX(), getY(), getZ(), 0, 0, 0);
        }
        // Scaling by 0.995 each tick leaves about 61% of the speed after 100 ticks; together with
        // gravity of only 0.005, the shot flies nearly straight.
        this.setDeltaMovement(this.getDeltaMovement().scale(0.995F));
        tickCounter++;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.005;
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Event 3 is the one broadcast at the end of onHit, and clients answer it with eight crit
        // particles.
        if (id == 3 && this.level().isClientSide) {
            for (int i = 0; i < 8; ++i) {
                this.level().addParticle(ParticleTypes.CRIT, this.getX(), this.getY(), this.getZ(), 0, 0, 0);
            }
        }
    }

    @Override
    protected void onHit(@NotNull HitResult result) {
        super.onHit(result);
        if (!this.level().isClientSide) {
            if (result.getType() == HitResult.Type.ENTITY) {
                var entity = ((EntityHitResult) result).getEntity();
                if (entity instanceof LivingEntity target) {
                    // Base hit of configured magic damage, followed by the blessing sound sent to
                    // everyone nearby, since the null player excludes no one.
                    target.hurt(this.level().damageSources().magic(), ModConfig.HOLY_WEAPON_DAMAGE.get());
                    this.level().playSound(null, target.getX(), target.getY(), target.getZ(), ModSounds.BLESSING_MUSIC.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    if (getOwner() instanceof LivingEntity owner && owner instanceof Player player) {
                        // The config value is in seconds, and multiplying by 20 converts it to
                        // ticks.
                        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, ModConfig.HOLY_WEAPON_RESISTANCE_EFFECT_TIME.get() * 20));
                    }
                    // An AtomicBoolean is used because the lambda below cannot assign a local
                    // variable; it records whether the Vampirism API reports a vampire player.
                    AtomicBoolean targetIsVampire = new AtomicBoolean(false);
                    int nauseaDuration = 5;
                    if (entity instanceof Player pTarget) {
                        VampirismAPI.getVampirePlayer(pTarget).ifPresent(vampire -> {
                            vampire.useBlood(ModConfig.VAMPIRE_WEAPON_BLOOD_REWARD.get(), false);
                            targetIsVampire.set(true);
                        });
                        // Non-hunter players get 300 ticks of blindness and 5 seconds of nausea,
                        // or 20 seconds if they were found to be vampires.
                        if (!Create_vampirism.checkFactionForPlayer(pTarget).equals("hunter")) {
                            pTarget.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 300));
                            if (targetIsVampire.get())
                                nauseaDuration = 20;
                            pTarget.addEffect(new MobEffectInstance(MobEffects.CONFUSION, nauseaDuration * 20));
                        }
                    }
                    // time of the current day, day time keeps counting up across days
                    long timeOfDay = this.level().getDayTime() % 24000L;
                    target.invulnerableTime = 0; // the base hit above must not swallow the sunlight damage
                    // Daytime means values 1 to 12999 of the 24000-tick cycle; a day time of 30000
                    // gives 6000 and gets the bonus. Players take it only if their faction is
                    // vampire, while non-player targets always take it.
                    if (timeOfDay > 0 && timeOfDay < 13000) {
                        if (entity instanceof Player player) {
                            if (Create_vampirism.checkFactionForPlayer(player).equals("vampire")) {
                                player.hurt(this.level().damageSources().magic(), ModConfig.HOLY_WEAPON_EXTRA_DAMAGE_SUNLIGHT.get());
                            }
                        } else {
                            target.hurt(this.level().damageSources().magic(), ModConfig.HOLY_WEAPON_EXTRA_DAMAGE_SUNLIGHT.get());
                        }
                    }
                }
            }
            // Runs for block and entity hits alike.
            this.level().sendBlockUpdated(blockPosition(), this.level().getBlockState(blockPosition()), this.level().getBlockState(blockPosition()), 3);
            this.level().broadcastEntityEvent(this, (byte) 3);
            this.discard();
        }
    }

}
