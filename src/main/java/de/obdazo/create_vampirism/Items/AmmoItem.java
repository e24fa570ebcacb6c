/*
 * Makes an item type whose stack limit is not fixed when it is built but is read from a mod config
 * value each time it is asked for.
 */
package de.ObdaZo.create_vampirism.Items;

import de.obdazo.create_vampirism.config.ModConfig;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class AmmoItem extends Item {

    public AmmoItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public int getMaxStackSize(@NotNull ItemStack pStack) {
        return ModConfig.WEAPON_AMMO_MAX_STACK.get();
    }
}
