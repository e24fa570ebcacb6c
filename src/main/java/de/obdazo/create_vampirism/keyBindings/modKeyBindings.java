/*
 * Declares a single client key mapping with translation-key names, active only in game and needing
 * no modifier key.
 */
package de.obdazo.create_vampirism.keyBindings;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class modKeyBindings {

    /**
     * The default is a raw keyboard key code of type KEYSYM.
     */
    public static final KeyMapping RELOAD_BLASTER_KEY = new KeyMapping(
            "key.create_vampirism.reload_blaster",
            KeyConflictContext.IN_GAME,
            KeyModifier.NONE,
            InputConstants.Type.KEYSYM,
            342,
            "key.category.create_vampirism"
    );
}
