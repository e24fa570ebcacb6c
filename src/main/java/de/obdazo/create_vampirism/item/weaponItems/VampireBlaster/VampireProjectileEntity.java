/*
 * Implements the blaster's projectile, which keeps 0.995 of its velocity each tick under low
 * gravity, trails particles on the client and removes itself after 600 ticks. On the server, a hit
 * on a living entity deals the configured damage and plays a bite sound. It can heal the shooter
 * by half that damage and lets the shooter drink blood unless the target is a vampire player, and
 * it changes a player target's food data. Any hit then sends status byte 3, which makes clients
 * spawn a particle burst, and the projectile is discarded.
 */
package de.obdazo.create_vampirism.item.weaponItems.VampireBlaster;

import de.obdazo.create_vampirism.config.ModConfig;
import de.obdazo.create_vampirism.item.modItemInit;
import de.obdazo.create_vampirism.item.weaponItems.modEntityInit;
import de.obdazo.create_vampirism.util.utilities;
import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.core.ModSounds;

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

    public VampireProjectileEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    public VampireProjectileEntity(Level level, LivingEntity shooter) { super(modEntityInit.VAMPIRE_PROJECTILE.get(), shooter, level); }

    @NotNull
    @Override
    protected Item m_7881_() { return modItemInit.VAMPIRE_BLASTER_ITEM.get(); }

    /**
     * Counts ticks since this instance was created, on whichever side it runs.
     */
    private int tickCounter = 0;
    private final int endTime = 600;

    @Override
    public void m_8119_() {

        // Removal is requested once 600 ticks are reached, but the base tick still runs for this
        // tick.
        if (tickCounter >= endTime) this.m_146870_();

        super.m_8119_();

        if (this.m_9236_().f_46443_)
            this.m_9236_().m_7106_(ParticleTypes.f_123809_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);

        // Damping compounds: after 100 ticks the speed is about 0.995^100 ≈ 0.61 of the launch
        // speed, not counting gravity.
        this.m_20256_(this.m_20184_().m_82490_(0.995f));

        tickCounter++;
    }

    @Override
    protected float m_7139_() { return 0.005F; }

    @Override
    public void m_7822_(byte id) {

        // Byte 3 matches the event broadcast at the end of the hit handler.
        if (id == 3 && this.m_9236_().f_46443_) for (int i = 0; i < 8; ++i) {
            this.m_9236_().m_7106_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
        }
    }

    @Override
    protected void m_6532_(@NotNull HitResult result) {

        super.m_6532_(result);

        if (!this.m_9236_().f_46443_) {

            if (result.m_6662_() == HitResult.Type.ENTITY) {

                Entity entity = ((EntityHitResult) result).m_82443_();

                if (entity instanceof LivingEntity target) {

                    target.m_6469_(this.m_9236_().m_269111_().m_269425_(), ModConfig.VAMPIRE_WEAPON_DAMAGE.get());
                    this.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), ModSounds.VAMPIRE_BITE.get(), SoundSource.PLAYERS, 1F, 1F);

                    if (this.m_19749_() instanceof LivingEntity owner) {

                        if (ModConfig.VAMPIRE_WEAPON_HEAL_SHOOTER.get())
                            owner.m_5634_((float) ModConfig.VAMPIRE_WEAPON_DAMAGE.get() / 2);

                        // vampire targets give no blood
                        boolean canDrink = true;

                        if (target instanceof Player pTarget)
                            if (utilities.checkFactionForPlayer(pTarget).equals("vampire"))
                                canDrink = false;

                        // Vampire players give no blood; otherwise the owner drinks the configured
                        // blood amount with a saturation factor of 0.5.
                        if (canDrink) VampirismAPI.getVampirePlayer((Player) owner)
                                .ifPresent(vampire -> vampire.drinkBlood(
                                        ModConfig.VAMPIRE_WEAPON_BLOOD_REWARD.get(), 0.5F)
                                );
                    }

                    if (target instanceof Player pTarget)
                        pTarget.m_36324_().m_150378_(2.0F);
                }
            }

            // Sends a block update at the projectile's position, passing the current block state
            // as both old and new state with flag 3.
            this.m_9236_().m_7260_(this.m_20183_(), this.m_9236_().m_8055_(this.m_20183_()), this.m_9236_().m_8055_(this.m_20183_()), 3);

            // Sends the status byte that triggers the client particle burst in m_7822_ before the
            // entity is removed.
            this.m_9236_().m_7605_(this, (byte) 3);
            this.m_146870_();

        }
    }
}
