/*
 * Mod entry point. The constructor registers the common config, attaches each deferred registry to
 * the mod event bus, and hooks setup, creative-tab and server-start listeners. Common setup warns
 * about each drop-disabling config flag, and server start logs a banner. Two client-only nested
 * classes handle client work. One binds the generator screen, the renderers for the filling
 * station and both projectiles, and the reload key. The other checks the held item every client
 * tick and shows the blaster's ammo or an unfamiliar-use message, depending on the player's
 * faction.
 */
package de.obdazo.create_vampirism;

import com.mojang.logging.LogUtils;

import de.obdazo.create_vampirism.block.BloodFillingStationBlock.BloodFillingStationRenderer;
import de.obdazo.create_vampirism.block.bloodGeneratorBlock.BloodGeneratorMenu;
import de.obdazo.create_vampirism.block.bloodGeneratorBlock.BloodGeneratorScreen;
import de.obdazo.create_vampirism.block.modBlockEntities;
import de.obdazo.create_vampirism.block.modBlockInit;
import de.obdazo.create_vampirism.config.ModConfig;
import de.obdazo.create_vampirism.item.creativeModTabs;
import de.obdazo.create_vampirism.item.modItemInit;
import de.obdazo.create_vampirism.item.weaponItems.HolyBlaster.HolyBlasterItem;
import de.obdazo.create_vampirism.item.weaponItems.HolyBlaster.HolyProjectileRenderer;
import de.obdazo.create_vampirism.item.weaponItems.VampireBlaster.VampireBlasterItem;
import de.obdazo.create_vampirism.item.weaponItems.VampireBlaster.VampireProjectileRenderer;
import de.obdazo.create_vampirism.item.weaponItems.modEntityInit;
import de.obdazo.create_vampirism.keyBindings.modKeyBindings;
import de.obdazo.create_vampirism.loot.ModLootModifiers;
import de.obdazo.create_vampirism.menu.modMenuInit;
import de.obdazo.create_vampirism.sound.modSoundInit;
import de.obdazo.create_vampirism.util.utilities;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

/**
 * Forge finds the mod through this id and creates one instance, which runs the constructor below.
 */
@Mod(main.MODID)
public class main {
    /**
     * This is the namespace for every deferred registry and the id used by the nested subscribers.
     */
    public static final String MODID = "create_vampirism";
    private static final Logger LOGGER = LogUtils.getLogger();

    public main() {
        // The config is registered first, but its values may not be loaded yet at this point. The
        // guards below therefore test SPEC.isLoaded() first. When the spec is not loaded, the
        // short-circuit logs the message and get() is never called.
        ModLoadingContext.get()
                .registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);

        if(!ModConfig.SPEC.isLoaded() || !ModConfig.LOGGER_DISABLE_ALL.get()) {
            LOGGER.info("Registering blocks...");
        }
        modBlockInit.register(modEventBus);
        if (!ModConfig.SPEC.isLoaded() || !ModConfig.LOGGER_DISABLE_ALL.get()) {
            LOGGER.info("Registering block entities...");
        }
        modBlockEntities.register(modEventBus);
        if(!ModConfig.SPEC.isLoaded() || !ModConfig.LOGGER_DISABLE_ALL.get()) {
            LOGGER.info("Registering items...");
        }
        modItemInit.register(modEventBus);
        if(!ModConfig.SPEC.isLoaded() || !ModConfig.LOGGER_DISABLE_ALL.get()) {
            LOGGER.info("Registering menus...");
        }
        modMenuInit.register(modEventBus);
        if (!ModConfig.SPEC.isLoaded() || !ModConfig.LOGGER_DISABLE_ALL.get()) {
            LOGGER.info("Registering entities...");
        }
        modEntityInit.register(modEventBus);
        // Sounds, creative tabs and loot modifiers are attached without log lines.
        modSoundInit.register(modEventBus);
        creativeModTabs.register(modEventBus);
        ModLootModifiers.register(modEventBus);
        // This side check keeps the client-only handler class off the game bus on a dedicated
        // server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.register(ClientEventHandler.class);
        }
        // Registers this instance's @SubscribeEvent methods, here onServerStarting, on the game
        // event bus.
        MinecraftForge.EVENT_BUS.register(this);
        modEventBus.addListener(this::addCreative);
    }

    /**
     * Reads config without the isLoaded guard used in the constructor. Each drop flag that is true
     * adds one warning. All of them are skipped if LOGGER_DISABLE_ALL or
     * LOGGER_DISABLE_CONFIG_LOGS is true.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        if (!ModConfig.LOGGER_DISABLE_ALL.get()) {
            if (!ModConfig.LOGGER_DISABLE_CONFIG_LOGS.get()){
               if (ModConfig.DISABLE_ALL_DROPS.get()) {
                   LOGGER.warn("All Mob drops have been Disabled via Config! (DISABLE_ALL_DROPS = true)");
               }
               if (ModConfig.VILLAGER_DISABLE_DROPS.get()) {
                   LOGGER.warn("All Villager drops have been Disabled via Config (VILLAGER_DISABLE_DROPS = true");
               }
               if (ModConfig.SHEEP_DISABLE_DROPS.get()) {
                   LOGGER.warn("All Sheep drops have been Disabled via Config (SHEEP_DISABLE_DROPS = true");
               }
               if (ModConfig.PIG_DISABLE_DROPS.get()) {
                   LOGGER.warn("All Pig drops have been Disabled via Config (PIG_DISABLE_DROPS = true");
               }
               if (ModConfig.COW_DISABLE_DROPS.get()) {
                   LOGGER.warn("All Cow drops have been Disabled via Config (COW_DISABLE_DROPS = true");
               }
            }
        }
    }

    /**
     * Attached to the mod bus in the constructor. It receives every creative tab contents event
     * and adds no items.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // nothing to do here for now
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // The banner prints only when both the thank-you flag and the global logging flag are
        // false.
        if (!ModConfig.LOGGER_DISABLE_THANK_YOU_LOG.get() && !ModConfig.LOGGER_DISABLE_ALL.get()) {
            String Line = "===============================================";
            LOGGER.info(Line);
            LOGGER.info("Thank you for using our Mod " + MODID + " <3");
            LOGGER.info(Line);
        }
    }

    /**
     * This subscriber is attached to the mod bus and loaded only on the client. Its static methods
     * handle client setup, renderer registration and key registration.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork defers the screen binding to the main thread, because client setup may
            // run in parallel with other mods.
            event.enqueueWork(() -> {
                if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                    LOGGER.info("Registering BloodGeneratorScreen...");
                }
                // Binds the generator menu type to a factory that builds a BloodGeneratorScreen
                // from the menu, the player inventory and the title.
                MenuScreens.m_96206_((MenuType<BloodGeneratorMenu>) modMenuInit.BLOOD_GENERATOR_MENU.get(), (menu, inventory, title) -> new BloodGeneratorScreen(menu, inventory, title));
            });
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // The filling station block entity gets a block renderer. Both projectile entity types
            // get their own entity renderers.
            event.registerBlockEntityRenderer((BlockEntityType) modBlockEntities.BLOOD_FILLING_STATION_ENTITY.get(), BloodFillingStationRenderer::new);
            event.registerEntityRenderer((EntityType) modEntityInit.VAMPIRE_PROJECTILE.get(), VampireProjectileRenderer::new);
            event.registerEntityRenderer((EntityType) modEntityInit.HOLY_PROJECTILE.get(), HolyProjectileRenderer::new);
        }

        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            // The same key object is polled in ClientEventHandler.onClientTick.
            event.register(modKeyBindings.RELOAD_BLASTER_KEY);
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientEventHandler {
        /**
         * Read once, when the class initializes. A later change to the config does not change the
         * maximum shown in the ammo message.
         */
        private static final int MAX_AMMO = ModConfig.WEAPON_AMMO_AMMO_PER_PACK.get();

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // The tick event fires in two phases. Returning on anything but END makes the body run
            // once per tick.
            if (FMLEnvironment.dist != Dist.CLIENT) return;
            if (event.phase != TickEvent.Phase.END) {return;}

            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;
            // No local player exists while no world is loaded, so the tick does nothing then.
            if (player == null) {return;}

            ItemStack heldItem =  player.m_21205_();

            // A vampire-faction holder sees current and maximum ammo. For example, 7 rounds with a
            // pack size of 30 passes {7, 30} to the translation key. Any other faction holding
            // this blaster gets the unfamiliar-use key, with GRAY as its argument.
            if (heldItem.m_41720_() instanceof VampireBlasterItem blaster && utilities.checkFactionForPlayer(player).equals("vampire")) {
                int currentAmmo = blaster.getCurrentAmmo(heldItem);

                mc.f_91065_.m_93063_(Component.m_237110_("item.create_vampirism.vampire_blaster.ammo.tooltip", new Object[]{currentAmmo,  MAX_AMMO}), false);
            } else if (heldItem.m_41720_() instanceof VampireBlasterItem) {
                mc.f_91065_.m_93063_(Component.m_237110_("item.create_vampirism.blaster.unfamiliar.use", new Object[]{ChatFormatting.GRAY}), false);
            }
            // The same check runs for the holy blaster and the hunter faction. heldItem is one
            // stack, so at most one of the two blocks shows a message each tick.
            if (heldItem.m_41720_() instanceof HolyBlasterItem holyBlaster && utilities.checkFactionForPlayer(player).equals("hunter")) {
                int currentAmmo = holyBlaster.getCurrentAmmo(heldItem);

                mc.f_91065_.m_93063_(Component.m_237110_("item.create_vampirism.holy_blaster.ammo.tooltip", new Object[]{currentAmmo,  MAX_AMMO}), false);
            } else if (heldItem.m_41720_() instanceof HolyBlasterItem) {
                mc.f_91065_.m_93063_(Component.m_237110_("item.create_vampirism.blaster.unfamiliar.use", new Object[]{ChatFormatting.GRAY}), false);
            }

            // This is checked every tick. When the key check returns true, the player gets a fixed
            // chat message and no reload takes place.
            if (modKeyBindings.RELOAD_BLASTER_KEY.m_90859_()) {
                player.m_213846_(Component.m_237113_("This isn't working at the moment. Sorry :c"));
                //todo: implement working key for reloading weapons.
            }
        }
    }
}
