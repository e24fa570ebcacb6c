/*
 * Implements a vampire-only blaster whose magazine state lives on each ItemStack as data
 * components: current ammo, a reloading flag and a reload countdown. On use, isShootValid decides
 * the outcome and spends a round, and on the server a VampireProjectileEntity is spawned and the
 * item is put on cooldown. When the magazine is empty and an ammo item is in the main inventory, a
 * reload starts. inventoryTick then counts the timer down and, when it runs out, consumes one ammo
 * item and refills the magazine to the configured pack size. The tooltip colours the ammo count
 * against that same pack size.
 */
package de.ObdaZo.create_vampirism.BlasterItem.Vampire;

import de.obdazo.create_vampirism.config.ModConfig;
import de.ObdaZo.create_vampirism.Create_vampirism;
import de.ObdaZo.create_vampirism.Inits.DataComponents;
import de.ObdaZo.create_vampirism.Inits.Entities;
import de.ObdaZo.create_vampirism.Inits.Items;
import de.ObdaZo.create_vampirism.Inits.Sounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class VampireBlaster extends Item {
    protected String faction = "vampire";

    public VampireBlaster(Properties properties) {
        super(properties);
    }

    /**
     * Held on the item rather than on the stack, so it is shared by every stack of this item; it
     * is refreshed from the config before each use, which lets a config change take effect on the
     * next reload or tooltip.
     */
    private int maxAmmoInPack = 0;
    /**
     * A reload set to 60 is decremented once per inventory tick until it reaches 0, and the refill
     * happens on the tick after that, about 61 ticks in all.
     */
    private static final int RELOAD_TICKS = 60; // Reload time in ticks

    /**
     * Returns 1 to fire, 2 while reloading or when a reload has just begun, 3 for a player outside
     * the vampire faction, and 0 when the magazine is empty and no ammo item was found; a return
     * of 1 has already spent a round, so call this once per use.
     */
    private int isShootValid(Player player, ItemStack blasterStack) {
        if (getReloading(blasterStack)) {
            return 2;
        }

        if (!Create_vampirism.checkFactionForPlayer(player).equals("vampire")) {
            return 3;
        }

        int currentAmmo = getCurrentAmmo(blasterStack);
        if (currentAmmo > 0) {
            setCurrentAmmo(blasterStack, currentAmmo - 1);
            return 1;
        }

        // The empty magazine is only refilled later by inventoryTick, so this shot still fails
        // with 2.
        if (startReload(player, blasterStack)) {
            return 2;
        }
        return 0;
    }

    /**
     * Only checks that an ammo item exists and arms the timer; the ammo item is consumed when the
     * reload completes.
     */
    private boolean startReload(Player player, ItemStack blasterStack) {
        // Check for ammo in main inventory
        for (ItemStack stack : player.getInventory().items) {
            if (!stack.isEmpty() && stack.is(Items.VAMPIRE_BLASTER_AMMO.get())) {
                setReloading(blasterStack, true);
                setReloadTicks(blasterStack, RELOAD_TICKS);
                playSound(player.level(), player, Sounds.BLASTER_RELOAD.get(), true);
                return true;
            }
        }
        return false;
    }

    public int getCurrentAmmo(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CURRENT_AMMO.get(), 0);
    }

    private boolean getReloading(ItemStack stack) {
        return stack.getOrDefault(DataComponents.RELOADING.get(), false);
    }

    private void setCurrentAmmo(ItemStack stack, int ammo) {
        stack.set(DataComponents.CURRENT_AMMO.get(), ammo);
    }

    /**
     * Clearing removes the component instead of storing false, and getReloading then falls back to
     * its default of false.
     */
    private void setReloading(ItemStack stack, boolean isReloading) {
        if (isReloading) {
            stack.set(DataComponents.RELOADING.get(), true);
        } else {
            stack.remove(DataComponents.RELOADING.get());
        }
    }

    private void setReloadTicks(ItemStack stack, int tick) {
        // Negative tick counts are stored as 0, which inventoryTick treats as a finished reload.
        stack.set(DataComponents.RELOAD_TICKS.get(), Math.max(0, tick));
    }

    private int getReloadTicks(ItemStack stack) {
        return stack.getOrDefault(DataComponents.RELOAD_TICKS.get(), 0);
    }

    private void playSound(Level level, Player player, net.minecraft.sounds.SoundEvent sound) {
        level.playSound(player, player.getX(), player.getY(), player.getZ(), sound, SoundSource.PLAYERS, 1, 1);
    }

    /**
     * Same as the three-argument overload but at volume 4 instead of 1.
     */
    private void playSound(Level level, Player player, net.minecraft.sounds.SoundEvent sound, boolean louder) {
        level.playSound(player, player.getX(), player.getY(), player.getZ(), sound, SoundSource.PLAYERS, 4, 1);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        if (!Create_vampirism.isPlayerVampire(player)) {
            return InteractionResultHolder.pass(itemStack);
        }

        // The result must be read before any sound or projectile, because a result of 1 has
        // already decremented the stored ammo.
        int result = isShootValid(player, itemStack);

        if (result == 0) {
            this.playSound(level, player, Sounds.BLASTER_SHOT_EMPTY.get());
            return InteractionResultHolder.pass(itemStack);
        }
        if (result == 2) {
            return InteractionResultHolder.pass(itemStack);
        }
        if (result == 3) {
            return InteractionResultHolder.pass(itemStack);
        }

        this.playSound(level, player, Sounds.VAMPIRE_BLASTER_SHOOT.get());

        // Only the server spawns the projectile and sets the cooldown; the shot sound above is
        // played on both sides.
        if (!level.isClientSide) {
            VampireProjectileEntity projectile = new VampireProjectileEntity(Entities.VAMPIRE_PROJECTILE.get(), level);
            projectile.setOwner(player);
            // Starts 0.1 below eye height so the projectile leaves close to the crosshair.
            projectile.setPos(player.getX(), player.getEyeY() - 0.1, player.getZ());

            // Zero roll offset, speed 2 and inaccuracy 1.
            projectile.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 2, 1);
            
            level.addFreshEntity(projectile);

            player.getCooldowns().addCooldown(this, ModConfig.WEAPON_COOLDOWN.get());
        }

        return InteractionResultHolder.pass(itemStack);
    }

    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        if (getReloading(stack) && entity instanceof Player player) {
            int currentReloadTicks = getReloadTicks(stack);
            // At 0 the reload completes: the first ammo item found in the main inventory loses one
            // count and the magazine is set to the configured pack size, replacing any rounds
            // still in it.
            if (currentReloadTicks <= 0) {
                for (ItemStack invStack : player.getInventory().items) {
                    if (!invStack.isEmpty() && invStack.is(Items.VAMPIRE_BLASTER_AMMO.get())) {
                        invStack.shrink(1);
                        if (maxAmmoInPack != ModConfig.WEAPON_AMMO_AMMO_PER_PACK.get()) {
                            maxAmmoInPack = ModConfig.WEAPON_AMMO_AMMO_PER_PACK.get();
                        }
                        setCurrentAmmo(stack, maxAmmoInPack);
                        break;
                    }
                }
                // The reload ends even if no ammo item was left to consume, and the magazine then
                // stays as it was.
                setReloading(stack, false);
                setReloadTicks(stack, 0);
            } else {
                setReloadTicks(stack, currentReloadTicks - 1);
            }
        }
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        int currentAmmo = getCurrentAmmo(stack);

        if (maxAmmoInPack != ModConfig.WEAPON_AMMO_AMMO_PER_PACK.get()) {
            maxAmmoInPack = ModConfig.WEAPON_AMMO_AMMO_PER_PACK.get();
        }
        ChatFormatting currentAmmoFormatting;

        // With a pack size of 20, half is 10: 11 or more is green, 4 to 10 is yellow and 3 or
        // fewer is red; with a pack size of 6, half is 3, so every count shows as either green or
        // red.
        if (currentAmmo > maxAmmoInPack / 2) {
            currentAmmoFormatting = ChatFormatting.GREEN;
        } else if (currentAmmo <= maxAmmoInPack / 2 && currentAmmo > 3) {
            currentAmmoFormatting = ChatFormatting.YELLOW;
        } else {
            currentAmmoFormatting = ChatFormatting.RED;
        }

        tooltip.add(Create_vampirism.getAmmoModifier(currentAmmo, maxAmmoInPack, "item.create_vampirism.blaster.ammo.tooltip.A", ChatFormatting.GRAY, currentAmmoFormatting, ChatFormatting.DARK_GREEN));
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
        return 0;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }
}
