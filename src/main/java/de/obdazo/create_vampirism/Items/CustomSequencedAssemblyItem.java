/*
 * A Create sequenced-assembly item whose tooltip shows one translated line, using the key and
 * colour given to the constructor.
 */
package de.ObdaZo.create_vampirism.Items;

import com.simibubi.create.content.processing.sequenced.SequencedAssemblyItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.Nullable;

public class CustomSequencedAssemblyItem extends SequencedAssemblyItem {

    private final String key;
    private final ChatFormatting color;

    public CustomSequencedAssemblyItem(Properties properties, String entryName, ChatFormatting color) {
        super(properties);
        this.key = entryName;
        this.color = color;
    }

    @Override
    public void appendHoverText(ItemStack stack, @Nullable TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // super is not called, so this single line replaces whatever the parent class would add.
        // The key is resolved against the language files each time the tooltip is shown.
        tooltip.add(Component.translatable(key).withStyle(color));
    }

}
