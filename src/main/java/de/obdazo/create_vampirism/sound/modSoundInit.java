package de.obdazo.create_vampirism.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers all custom sound events for the mod.
 * This class uses Forge's DeferredRegister to manage SoundEvent registration.
 * Each sound event is associated with a ResourceLocation in the mod's namespace.
 * */
public class modSoundInit {

    /**
     * Deferred register for all custom sound events.
     * Allows sounds to be registered during mod loading. */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "create_vampirism");

    /**
     * Registry object for the vampire blaster shooting sound.
     */
    public static final RegistryObject<SoundEvent> VAMPIRE_BLASTER_SHOOT =
            SOUND_EVENTS.register("vampire_blaster_shoot",
                    () -> SoundEvent.m_262824_(new ResourceLocation("create_vampirism", "vampire_blaster_shoot")));

    /**
     * Registry object for the blaster empty sound.
     */
    public static final RegistryObject<SoundEvent> BLASTER_SHOT_EMPTY =
            SOUND_EVENTS.register("blaster_shot_empty",
                    () -> SoundEvent.m_262824_(new ResourceLocation("create_vampirism", "blaster_shot_empty")));

    /**
     * Registry object for the blaster reload sound.
     */
    public static final RegistryObject<SoundEvent> BLASTER_RELOAD =
            SOUND_EVENTS.register("blaster_reload",
                    () -> SoundEvent.m_262824_(new ResourceLocation("create_vampirism", "blaster_reload")));

    /**
     * Registers all sound events to the event bus.
     * Should be called during mod setup.
     * @param eventBus The mod's event bus.
     */
    public static void register(IEventBus eventBus) {
        // Must run on the mod event bus during mod construction, before registry events fire, or
        // the three sound RegistryObjects never resolve. Each registry name matches the path of
        // the ResourceLocation its SoundEvent is built from, so keep the two strings equal when
        // renaming.
        SOUND_EVENTS.register(eventBus);
    }
}
