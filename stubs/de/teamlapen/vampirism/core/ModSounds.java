// Stand-in for Vampirism's sounds (not the real Vampirism).
package de.teamlapen.vampirism.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, "vampirism");

    public static final DeferredHolder<SoundEvent, SoundEvent> VAMPIRE_BITE = SOUND_EVENTS.register("player.bite",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("vampirism", "player.bite")));
    public static final DeferredHolder<SoundEvent, SoundEvent> BLESSING_MUSIC = SOUND_EVENTS.register("block.church_altar.blessing",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("vampirism", "block.church_altar.blessing")));
}
