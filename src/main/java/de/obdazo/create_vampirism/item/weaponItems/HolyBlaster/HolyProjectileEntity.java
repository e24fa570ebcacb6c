/*
 * Flies as the blaster's shot, slowing by a factor of 0.995 per tick and removing itself after 600
 * ticks. On impact, only where f_46443_ is false, a living target takes configured damage and the
 * shooting player gains an effect. A non-hunter player target also gets effects, which last longer
 * for vampires, who also lose blood. During the day part of the cycle, extra damage is added.
 * Every impact then sends event byte 3, which m_7822_ turns into particles where f_46443_ is true,
 * and removes the projectile.
 */
package de.obdazo.create_vampirism.item.weaponItems.HolyBlaster;

import de.obdazo.create_vampirism.config.ModConfig;
import de.obdazo.create_vampirism.item.modItemInit;
import de.obdazo.create_vampirism.item.weaponItems.modEntityInit;
import de.obdazo.create_vampirism.util.utilities;
import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.core.ModSounds;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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

public class HolyProjectileEntity extends ThrowableItemProjectile {
    public HolyProjectileEntity(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }

    public HolyProjectileEntity(Level level, LivingEntity shooter) {
        super(modEntityInit.HOLY_PROJECTILE.get(), shooter, level);
    }


    @NotNull
    @Override
    protected Item m_7881_() {
        return modItemInit.HOLY_BLASTER_ITEM.get();
    }

    private int tickCounter = 0;
    private final int endTime = 600;

    @Override
    public void m_8119_() {
        // Removal at 600 still lets this call finish super.m_8119_ and the particle and slowdown
        // steps.
        if (tickCounter >= endTime) {
            this.m_146870_();
        }

        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(ParticleTypes.f_123779_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
        }

        // Speed shrinks geometrically: after 100 ticks it is about 0.606 of launch speed, and
        // after 600 about 0.049.
        this.m_20256_(this.m_20184_().m_82490_(0.995f));

        tickCounter++;
    }

    protected float m_7139_() {
        return 0.005F;
    }

    @Override
    public void m_7822_(byte pId) {
        // Byte 3 is the one sent from m_6532_ on impact. Other bytes are ignored here and not
        // passed to super.
        if (pId == 3) {
            if (this.m_9236_().f_46443_) {
                for (int i = 0; i < 8; ++i) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
                }
            }
        }
    }

    @Override
    protected void m_6532_(@NotNull HitResult pResult) {
        super.m_6532_(pResult);

        if (!this.m_9236_().f_46443_) {
            if (pResult.m_6662_() == HitResult.Type.ENTITY) {
                Entity entity = ((EntityHitResult)pResult).m_82443_();

                // Block hits and non-living entity hits skip all effects but still reach the
                // update, event and removal at the end.
                if (entity instanceof LivingEntity target) {
                    target.m_6469_(this.m_9236_().m_269111_().m_269425_(), ModConfig.HOLY_WEAPON_DAMAGE.get().floatValue());

                    this.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), ModSounds.BLESSING_MUSIC.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

                    // The effect length is configured in seconds and multiplied by 20 to get
                    // ticks.
                    if (m_19749_() instanceof LivingEntity owner) {
                        if (owner instanceof Player) {
                            ((Player) owner).m_7292_(new MobEffectInstance(MobEffects.f_19606_, ModConfig.HOLY_WEAPON_RESISTANCE_EFFECT_TIME.get() * 20));
                        }
                    }

                    // An AtomicBoolean lets the ifPresent lambda record the vampire result,
                    // because a lambda cannot assign a local variable.
                    AtomicBoolean targetIsVampire = new AtomicBoolean(false);

                    int nauseaDuration = 5;
                    if (target instanceof Player pTarget) {
                        VampirismAPI.getVampirePlayer(pTarget).ifPresent((vampirePlayer) -> {
                            vampirePlayer.useBlood(ModConfig.VAMPIRE_WEAPON_BLOOD_REWARD.get(), false);
                            targetIsVampire.set(true);
                        });

                        // Hunter players still take damage but get neither effect. Others get
                        // f_19610_ for 300 ticks and f_19604_ for 100 ticks, or 400 ticks when the
                        // lambda above marked them as a vampire.
                        if (!utilities.checkFactionForPlayer(pTarget).equals("hunter")) {
                            pTarget.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 300));

                            if (targetIsVampire.get()) {
                                nauseaDuration = 20;
                            }

                            pTarget.m_7292_(new MobEffectInstance(MobEffects.f_19604_, nauseaDuration * 20));
                        }
                    }

                    target.f_19802_ = 0; // the base hit above must not swallow the sunlight damage
                    // Sets the day window on the 24000-tick cycle. A time of 30000 gives 6000 and
                    // counts; 24000 gives 0 and 13000 gives 13000, and both are excluded.
                    if (this.m_9236_().m_46468_() % 24000L > 0 && this.m_9236_().m_46468_() % 24000L < 13000) {
                        // Players take the extra hit only with faction vampire; every non-player
                        // living target takes it.
                        if (target instanceof Player player) {
                            if (utilities.checkFactionForPlayer(player).equals("vampire")) {
                                player.m_6469_(this.m_9236_().m_269111_().m_269425_(), ModConfig.HOLY_WEAPON_EXTRA_DAMAGE_SUNLIGHT.get());
                            }
                        } else {
                            target.m_6469_(this.m_9236_().m_269111_().m_269425_(), ModConfig.HOLY_WEAPON_EXTRA_DAMAGE_SUNLIGHT.get());
                        }
                    }
                }
            }
            // Runs for every hit type, with the same block state passed as old and new at the
            // projectile's position and flag 3.
            this.m_9236_().m_7260_(this.m_20183_(), this.m_9236_().m_8055_(this.m_20183_()), this.m_9236_().m_8055_(this.m_20183_()), 3);
            this.m_9236_().m_7605_(this, (byte) 3);
            this.m_146870_();
        }
    }
}
