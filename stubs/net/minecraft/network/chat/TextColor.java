// Stand-in for Minecraft's text colour (not the real game): one instance per legacy colour code.
package net.minecraft.network.chat;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private static final Map<ChatFormatting, TextColor> LEGACY = new EnumMap<>(ChatFormatting.class);
    private final ChatFormatting format;

    private TextColor(ChatFormatting format) {
        this.format = format;
    }

    public static TextColor fromLegacyFormat(ChatFormatting format) {
        return format.isColor() ? LEGACY.computeIfAbsent(format, TextColor::new) : null;
    }

    public String serialize() {
        return format.name().toLowerCase();
    }

    @Override
    public String toString() {
        return serialize();
    }
}
