/*
 * Implements a hunter-only blaster whose magazine lives on the item stack as data components:
 * current rounds, a reloading flag and a reload countdown. Right-click use asks isShootValid to
 * either spend one round or start a reload, then on the server spawns a HolyProjectileEntity and
 * applies the cooldown. startReload only checks that an ammo pack exists; inventoryTick counts the
 * countdown down and at zero takes one pack and refills the magazine. The tooltip colours the same
 * ammo value against the configured rounds per pack.
 */
package de.ObdaZo.create_vampirism.BlasterItem.Hunter;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class HolyBlaster extends Item {

    protected String faction = "hunter";

    public HolyBlaster(Properties properties) {
        super(properties);
    }

    /**
     * Rounds per pack, re-read from config before each use; it lives on the item rather than the
     * stack, so all stacks of this item share it.
     */
    private int maxAmmoInPack = 0;

    /**
     * inventoryTick decrements this once per tick, so the pack is taken on the 61st tick after a
     * reload starts: 60 steps down to zero, then one more tick to finish.
     */
    private static final int RELOAD_TICKS = 60;

    /**
     * Returns the code that use branches on: 1 means a round was spent, 2 means a reload is
     * running or was just started, 3 means the player is not a hunter, and 0 means the magazine is
     * empty with no pack carried. The reload check runs first, so no round is spent mid-reload.
     * Example: with 1 round left the call stores 0 and returns 1, and the next call goes to
     * startReload.
     */
    private int isShootValid(Player player, ItemStack blasterStack) {
        if (this.getReloading(blasterStack))
            return 2;
        if (!Create_vampirism.checkFactionForPlayer(player).equals("hunter"))
            return 3;
        int currentAmmo = this.getCurrentAmmo(blasterStack);
        if (currentAmmo > 0) {
            setCurrentAmmo(blasterStack, currentAmmo - 1);
            return 1;
        }
        return startReload(player, blasterStack) ? 2 : 0;
    }

    /**
     * Only checks the main inventory for a pack without taking it; if no pack remains when the
     * countdown ends, the reload clears with the magazine unchanged.
     */
    private boolean startReload(Player player, ItemStack blasterStack) {
        for (ItemStack stack : player.getInventory().items) {
            if (!stack.isEmpty() && stack.is(Items.HOLY_BLASTER_AMMO.get())) {
                setReloading(blasterStack, true);
                setReloadTicks(blasterStack, RELOAD_TICKS);
                playSound(player.level(), player, Sounds.BLASTER_RELOAD.get(), true);
                return true;
            }
        }
        return false;
    }

    /**
     * A stack without the component reads as 0 rounds, so a new blaster starts empty and its first
     * use starts a reload.
     */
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
     * Clearing removes the component instead of storing false; getReloading's default of false
     * makes both read the same.
     */
    private void setReloading(ItemStack stack, boolean isReloading) {
        if (isReloading) {
            stack.set(DataComponents.RELOADING.get(), true);
        } else {
            stack.remove(DataComponents.RELOADING.get());
        }
    }

    private void setReloadTicks(ItemStack stack, int tick) {
        stack.set(DataComponents.RELOAD_TICKS.get(), Math.max(0, tick));
    }

    private int getReloadTicks(ItemStack stack) {
        return stack.getOrDefault(DataComponents.RELOAD_TICKS.get(), 0);
    }

    private void playSound(Level level, Player player, SoundEvent sound) {
        level.playSound(player, player.getX(), player.getY(), player.getZ(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /**
     * Plays at volume 4.0 instead of 1.0 and is used for the reload sound; the boolean only
     * selects this overload.
     */
    private void playSound(Level level, Player player, SoundEvent sound, boolean louder) {
        level.playSound(player, player.getX(), player.getY(), player.getZ(), sound, SoundSource.PLAYERS, 4.0F, 1.0F);
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> use(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        var itemStack = player.getItemInHand(hand);
        if (!Create_vampirism.isPlayerHunter(player))
            return InteractionResultHolder.pass(itemStack);
        int result = isShootValid(player, itemStack);
        // Only code 0 gets feedback here, because a newly started reload already played its sound
        // in startReload.
        if (result == 0) {
            this.playSound(level, player, Sounds.BLASTER_SHOT_EMPTY.get());
            return InteractionResultHolder.pass(itemStack);
        } else if (result == 2) {
            return InteractionResultHolder.pass(itemStack);
        } else if (result == 3) {
            return InteractionResultHolder.pass(itemStack);
        }
        this.playSound(level, player, Sounds.VAMPIRE_BLASTER_SHOOT.get());
        // The projectile and cooldown are created only on the server; it starts 0.1 below eye
        // height and flies along the view at speed 2.0 with inaccuracy 1.0.
        if (!level.isClientSide) {
            var projectile = new HolyProjectileEntity(Entities.HOLY_PROJECTILE.get(), level);
            projectile.setOwner(player);
            projectile.setPos(player.getX(), player.getEyeY() - 0.1, player.getZ());
            projectile.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 2.0F, 1.0F);

            level.addFreshEntity(projectile);
            player.getCooldowns().addCooldown(this, ModConfig.WEAPON_COOLDOWN.get());
        }
        return InteractionResultHolder.pass(itemStack);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (getReloading(stack)) {
            if (entity instanceof Player player) {
                int currentReloadTicks = getReloadTicks(stack);
                if (currentReloadTicks <= 0) {
                    for (ItemStack invStack : player.getInventory().items) {
                        if (!invStack.isEmpty() && invStack.is(Items.HOLY_BLASTER_AMMO.get())) {
                            invStack.shrink(1);
                            if(maxAmmoInPack != ModConfig.WEAPON_AMMO_AMMO_PER_PACK.get())
                                maxAmmoInPack = ModConfig.WEAPON_AMMO_AMMO_PER_PACK.get();
                            setCurrentAmmo(stack, maxAmmoInPack);
                            break;
                        }
                    }
                    setReloading(stack, false);
                    setReloadTicks(stack, 0);
                } else {
                    setReloadTicks(stack, currentReloadTicks - 1);
                }
            }
        }
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull Item.TooltipContext context, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        int currentAmmo = this.getCurrentAmmo(stack);
        ChatFormatting currentAmmoFormatting;
        if(maxAmmoInPack != ModConfig.WEAPON_AMMO_AMMO_PER_PACK.get())
            maxAmmoInPack = ModConfig.WEAPON_AMMO_AMMO_PER_PACK.get();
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
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
        // A zero use duration makes right-click a single instant action rather than a held use.
        return 0;
    }

    @NotNull
    @Override
    public UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }
}
