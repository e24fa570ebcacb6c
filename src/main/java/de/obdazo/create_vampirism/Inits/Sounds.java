/*
 * Registers the three blaster sound events under "create_vampirism" through a deferred register
 * that register(eventBus) attaches to the mod event bus. Each event's location uses the same path
 * as its registry name.
 */
package de.ObdaZo.create_vampirism.Inits;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Sounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, "create_vampirism");

    /**
     * createVariableRangeEvent makes how far the sound is heard scale with the volume it is played
     * at, rather than using a fixed range.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> VAMPIRE_BLASTER_SHOOT = SOUND_EVENTS.register("vampire_blaster_shoot",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("create_vampirism", "vampire_blaster_shoot")));
    /**
     * This sound is for a shot fired with no ammo, and the one below is for reloading; both use
     * the same variable-range setup.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BLASTER_SHOT_EMPTY = SOUND_EVENTS.register("blaster_shot_empty",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("create_vampirism", "blaster_shot_empty")));
    public static final DeferredHolder<SoundEvent, SoundEvent> BLASTER_RELOAD = SOUND_EVENTS.register("blaster_reload",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("create_vampirism", "blaster_reload")));

    /**
     * Call this with the mod event bus; the holders above stay empty until it has been called.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
