/*
 * Implements a ranged weapon item that keeps its ammo count, reload flag and reload countdown in
 * the stack's tag under "CurrentAmmo", "isReloading" and "CurrentReloadTick". A use request goes
 * through isShootValid, which either spends one round, starts a reload when the magazine is empty
 * and an ammo pack is in the inventory, or refuses. Only a spent round leads on to spawning a
 * projectile, on the server side only, followed by a cooldown. The per-tick inventory callback
 * counts the reload down; at zero it consumes one pack and refills to the configured pack size.
 * The tooltip colours the ammo count against that same size.
 */
package de.obdazo.create_vampirism.item.weaponItems.VampireBlaster;

import de.obdazo.create_vampirism.config.ModConfig;
import de.obdazo.create_vampirism.item.modItemInit;
import de.obdazo.create_vampirism.item.weaponItems.modEntityInit;
import de.obdazo.create_vampirism.sound.modSoundInit;
import de.obdazo.create_vampirism.util.utilities;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VampireBlasterItem extends Item {

    public VampireBlasterItem(Properties properties) { super(properties); }

    /**
     * Read from config once, when the item object is constructed, not on each shot or reload.
     */
    private final int maxAmmoInPack = ModConfig.WEAPON_AMMO_AMMO_PER_PACK.get();
    /**
     * Sixty ticks is three seconds at the standard 20 ticks per second.
     */
    private static final int RELOAD_TICKS = 60;

    // 0 = empty with no ammo packs, 1 = shot fired, 2 = reloading, 3 = not a vampire
    private int isShootValid(Player player, ItemStack blasterStack) {

        // The reload check comes first, so a click during a reload neither spends ammo nor
        // restarts the countdown.
        if (getReloading(blasterStack)) return 2;
        // The faction check runs before the ammo is touched, so a refused shooter never loses a
        // round.
        if (!utilities.checkFactionForPlayer(player).equals("vampire")) return 3;
        int currentAmmo = getCurrentAmmo(blasterStack);

        if (currentAmmo > 0) {

            // Spends one round; setCurrentAmmo also clamps the stored value at 0.
            setCurrentAmmo(blasterStack, currentAmmo - 1);
            return 1;
        }
        // With an empty magazine this returns 2 if a pack was found and the reload began, with no
        // shot fired; otherwise it returns 0 for an empty click.
        if (startReload(player, blasterStack)) return 2;
        return 0;
    }

    /**
     * Scans the inventory list for the first non-empty ammo stack and only checks that one exists,
     * because the pack is consumed later when the countdown ends in m_6883_; with no pack it
     * returns false and leaves the tag untouched.
     */
    private boolean startReload(Player player, ItemStack blasterStack) {

        for (ItemStack stack : player.m_150109_().f_35974_) {

            if (!stack.m_41619_() && stack.m_150930_(modItemInit.VAMPIRE_BLASTER_AMMO.get())) {

                CompoundTag tag = blasterStack.m_41784_();

                tag.m_128379_("isReloading", true);
                tag.m_128405_("CurrentReloadTick", RELOAD_TICKS);

                playSound(player.m_9236_(), player, modSoundInit.BLASTER_RELOAD.get(), true);
                return true;
            }
        } return false;
    }

    private void setCurrentAmmo(ItemStack stack, int ammo) {

        CompoundTag tag = stack.m_41784_();
        // Negative values are stored as 0.
        tag.m_128405_("CurrentAmmo", Math.max(0, ammo));
    }

    private void setReloading(ItemStack stack, boolean value) {

        CompoundTag tag = stack.m_41784_(); tag.m_128379_("isReloading", value);
    }

    private boolean getReloading(ItemStack stack) {

        // A fresh stack may have no tag at all; the getters then return false or 0 without
        // creating one.
        CompoundTag tag = stack.m_41783_();

        if (tag != null && tag.m_128441_("isReloading")) { return tag.m_128471_("isReloading"); }
        return false;
    }

    private void setReloadTicks(ItemStack stack, int tick) {

        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("CurrentReloadTick", Math.max(0, tick));
    }

    private int getReloadTicks(ItemStack stack) {

        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("CurrentReloadTick")) { return tag.m_128451_("CurrentReloadTick"); }
        return 0;
    }

    public int getCurrentAmmo(ItemStack stack) {

        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("CurrentAmmo")) { return tag.m_128451_("CurrentAmmo"); }
        // A missing key is written back as 0, so even a tooltip read leaves "CurrentAmmo" on the
        // stack.
        setCurrentAmmo(stack, 0);
        return 0;
    }

    private void playSound(Level level, Player player, SoundEvent sound) {

        level.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, 1F, 1F);
    }

    /**
     * The boolean only selects this overload and its value is never read; the sole difference is
     * volume 4 instead of 1.
     */
    private void playSound(Level level, Player player, SoundEvent sound, boolean louder) {

        level.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, 4F, 1F);
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {

        ItemStack itemStack = player.m_21120_(hand);

        // Non-vampires leave here with the stack unchanged, before isShootValid can spend ammo or
        // start a reload.
        if (!utilities.isPlayerVampire(player)) return InteractionResultHolder.m_19098_(itemStack);

        int result = isShootValid(player, itemStack);

        // Only case 1 falls through to the projectile spawn below; every other result returns
        // early.
        switch (result) {

            case 0 -> {
                playSound(level, player, modSoundInit.BLASTER_SHOT_EMPTY.get());
                return InteractionResultHolder.m_19098_(itemStack);
            }
            case 1 -> {
                playSound(level, player, modSoundInit.VAMPIRE_BLASTER_SHOOT.get());
            }
            case 2 -> {
                return InteractionResultHolder.m_19098_(itemStack);
            }
            case 3 -> {
                return InteractionResultHolder.m_19098_(itemStack);
            }
        }

        // The sound above plays on both sides, but the projectile and the cooldown are created
        // only when the level is not the client side.
        if (!level.f_46443_) {

            var projectile = new VampireProjectileEntity(modEntityInit.VAMPIRE_PROJECTILE.get(), level);

            projectile.m_5602_(player);
            // Spawns at the player's eye height minus 0.1.
            projectile.m_6034_(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_());
            // Aims along the player's pitch and yaw with speed 2.0 and inaccuracy 1.0.
            projectile.m_37251_(player,player.m_146909_(), player.m_146908_(), 0.0F, 2.0F, 1.0F);

            level.m_7967_(projectile);

            // The cooldown length in ticks comes from config and applies to this item.
            player.m_36335_().m_41524_(this, ModConfig.WEAPON_COOLDOWN.get());
        }

        return InteractionResultHolder.m_19098_(itemStack);
    }

    /**
     * Each shot and reload tick rewrites the tag, so returning false keeps those writes from
     * replaying the equip animation.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) { return false; }

    /**
     * Example: startReload stores 60, and each call lowers it by one, 60 down to 0 over 60 calls;
     * the 61st call sees 0 and finishes the reload.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {

        if (getReloading(stack) && entity instanceof Player player) {

            int currentReloadTicks = getReloadTicks(stack);

            if (currentReloadTicks <= 0) {

                for (ItemStack invStack : player.m_150109_().f_35974_) {

                    if (!invStack.m_41619_() && invStack.m_150930_(modItemInit.VAMPIRE_BLASTER_AMMO.get())) {

                        invStack.m_41774_(1);
                        // The magazine is set to the full pack size rather than added to; if no
                        // pack is left by now, nothing is refilled but the reload flag is still
                        // cleared.
                        setCurrentAmmo(stack, maxAmmoInPack);
                        break;
                    }
                } setReloading(stack, false);
                setReloadTicks(stack,0);
                return;
            } setReloadTicks(stack, currentReloadTicks - 1);
        }
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {

        ChatFormatting currentAmmoFormatting;

        super.m_7373_(stack, level, tooltip, flag);
        int currentAmmo = getCurrentAmmo(stack);

        // Integer halving, e.g. a pack size of 20 gives green above 10, yellow from 4 to 10 and
        // red at 3 or below.
        if (currentAmmo > maxAmmoInPack / 2) currentAmmoFormatting = ChatFormatting.GREEN;
        else if (currentAmmo <= maxAmmoInPack / 2 && currentAmmo > 3) currentAmmoFormatting = ChatFormatting.YELLOW;
        else currentAmmoFormatting = ChatFormatting.RED;

        tooltip.add(utilities.getAmmoModifier(currentAmmo, maxAmmoInPack, "item.create_vampirism.blaster.ammo.tooltip.A", ChatFormatting.GRAY, currentAmmoFormatting, ChatFormatting.DARK_GREEN));
    }

    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack stack) { return UseAnim.NONE; }

    @Override
    public int m_8105_(@NotNull ItemStack stack) { return 0; }
}
