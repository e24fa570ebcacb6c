package de.ObdaZo.create_vampirism.Items;

import de.ObdaZo.create_vampirism.Config;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class AmmoItem extends Item {

    public AmmoItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public int getMaxStackSize(@NotNull ItemStack pStack) {
        return Config.WEAPON_AMMO_MAX_STACK.get();
    }
}
