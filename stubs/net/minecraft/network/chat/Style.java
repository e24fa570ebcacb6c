// Stand-in for Minecraft's text style (not the real game): colour and the formats applied.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    private final TextColor color;
    private final Set<ChatFormatting> formats;

    private Style(TextColor color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    public TextColor getColor() {
        return color;
    }

    public Style applyFormat(ChatFormatting format) {
        if (format.isColor()) return new Style(TextColor.fromLegacyFormat(format), formats);
        // RESET is just added here; in the game it resets to the empty style.
        Set<ChatFormatting> next = EnumSet.noneOf(ChatFormatting.class);
        next.addAll(formats);
        next.add(format);
        return new Style(color, next);
    }
}
