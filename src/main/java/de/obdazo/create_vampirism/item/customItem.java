package de.obdazo.create_vampirism.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class customItem extends Item {

    private final String key;
    private final ChatFormatting color;

    public customItem(Properties properties, String entryName, ChatFormatting color) {
        super(properties);
        this.key = entryName;
        this.color = color;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level World, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_(key).m_130940_(color));
    }

}
