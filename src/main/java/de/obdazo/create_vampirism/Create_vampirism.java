/*
 * Entry point of the mod: the constructor wires everything to the mod event bus in order,
 * registering a common config, lifecycle and capability listeners, the deferred registries for
 * entities, data components, blocks, items and sounds, then tabs, loot modifiers, block entities
 * and menus. registerCapabilities exposes the blood generator's and filling station's fluid and
 * item handlers to other blocks. A few static helpers serve the rest of the mod: logging wrappers,
 * an "ammo current / max" text builder, and a faction lookup through the Vampirism API that
 * returns "vampire", "hunter" or "". Two client-only nested classes register screens and renderers
 * on the mod bus and, on every client tick, put an ammo or unfamiliar-weapon message on the action
 * bar for a held blaster.
 */
package de.ObdaZo.create_vampirism;

import com.mojang.logging.LogUtils;

import de.ObdaZo.create_vampirism.BlasterItem.Hunter.HolyBlaster;
import de.ObdaZo.create_vampirism.BlasterItem.Hunter.HolyProjectileRenderer;
import de.ObdaZo.create_vampirism.BlasterItem.Vampire.VampireBlaster;
import de.ObdaZo.create_vampirism.BlasterItem.Vampire.VampireProjectileRenderer;
import de.ObdaZo.create_vampirism.Blocks.BloodFillingStationBlock.BloodFillingStationBlockEntity;
import de.ObdaZo.create_vampirism.Blocks.BloodFillingStationBlock.BloodFillingStationRenderer;
import de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock.BloodGeneratorScreen;
import de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock.BloodGeneratorTileEntity;
import de.ObdaZo.create_vampirism.Inits.BlockEntities;
import de.ObdaZo.create_vampirism.Inits.Blocks;
import de.ObdaZo.create_vampirism.Inits.CreativeTabs;
import de.ObdaZo.create_vampirism.Inits.DataComponents;
import de.ObdaZo.create_vampirism.Inits.Entities;
import de.ObdaZo.create_vampirism.Inits.Items;
import de.ObdaZo.create_vampirism.Inits.Menus;
import de.ObdaZo.create_vampirism.Inits.Sounds;
import de.ObdaZo.create_vampirism.Loot.LootModifiers;
import de.obdazo.create_vampirism.config.ModConfig;
import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;
import de.teamlapen.vampirism.api.entity.player.IFactionPlayer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(Create_vampirism.MODID)
public class Create_vampirism {
    /**
     * Set in the constructor to the single instance the loader creates; stays null until then.
     */
    public static Create_vampirism mod;

    public static final String MODID = "create_vampirism";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Deferred registers collect entries added through RegistryHandler; entries only exist after
     * these registers are attached to the mod bus and the registry events run.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    public Create_vampirism(IEventBus modEventBus, ModContainer modContainer) {
        mod = this;
        // Subscribes this instance's @SubscribeEvent methods, such as onServerStarting, to the
        // game event bus, not the mod bus.
        NeoForge.EVENT_BUS.register(this);

        // Register the config and the commonSetup method for modloading
        modContainer.registerConfig(net.neoforged.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);
        modEventBus.addListener(this::commonSetup);

        // Method reference to the static handler, so the capability registration event on the mod
        // bus reaches registerCapabilities.
        modEventBus.addListener(Create_vampirism::registerCapabilities);

        Entities.ENTITIES.register(modEventBus);
        DataComponents.DATA_COMPONENT_TYPES.register(modEventBus);

        // BLOCKS and ITEMS are attached before the registry events fire; adding entries to a
        // deferred register after its registration has run is rejected.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        Sounds.register(modEventBus);

        Items.init();
        Blocks.init();

        CreativeTabs.register(modEventBus);
        LootModifiers.register(modEventBus);
        BlockEntities.register(modEventBus);
        Menus.register(modEventBus);

        // addCreative is hooked up, but its body does nothing, so no items are added to tabs
        // through it.
        modEventBus.addListener(this::addCreative);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Some common setup code
        logInfo("THANK YOU FOR USING CREATE VAMPIRISM <3");
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    public static void logDebug(String message) {
        LOGGER.debug(message);
    }

    public static void logInfo(String message) {
        LOGGER.info(message);
    }

    public static void logWarning(String message) {
        LOGGER.warn(message);
    }

    public static void logError(String message) {
        LOGGER.error(message);
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The provider receives the block entity of the registered type, so the cast to
        // BloodGeneratorTileEntity matches; the side argument is ignored, so every face exposes
        // the same tank.
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, BlockEntities.BLOOD_GENERATOR_ENTITY.get(),
                (be, side) -> ((BloodGeneratorTileEntity)be).getFluidHandler()
        );

        // Same handler on every face; the context argument is not used.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK,
                BlockEntities.BLOOD_GENERATOR_ENTITY.get(),
                (be, context) -> ((BloodGeneratorTileEntity) be).getItemHandler());

        // The filling station block entity is its own fluid handler
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, BlockEntities.BLOOD_FILLING_STATION_ENTITY.get(),
                (be, side) -> ((BloodFillingStationBlockEntity) be)
        );

        // Item access goes through the station's inventory object, while fluid access above uses
        // the block entity itself.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK,
                BlockEntities.BLOOD_FILLING_STATION_ENTITY.get(),
                (be, context) -> ((BloodFillingStationBlockEntity) be).getInventory());
    }




    /**
     * Joins three styled parts: the translated key text, the current count, then " / " and the
     * maximum; with currentAmmo 3 and maxAmmo 10 the result reads as the key text followed by "3 /
     * 10", each part in its own colour.
     */
    public static MutableComponent getAmmoModifier(int currentAmmo,int maxAmmo, String key, ChatFormatting styleMain, ChatFormatting styleCurrentAmmo, ChatFormatting styleValue) {
        MutableComponent text = Component.translatable(key).withStyle(styleMain);
        // The empty string concatenation turns the int into its decimal text.
        text.append(Component.literal("" + currentAmmo).withStyle(styleCurrentAmmo));
        text.append(Component.literal(" / " + maxAmmo).withStyle(styleValue));
        return text;
    }

    public static boolean isPlayerHunter(Player player) {
        // Case-insensitive match on the string returned by checkFactionForPlayer; a player with no
        // faction gets "" and so is neither hunter nor vampire.
        return checkFactionForPlayer(player).equalsIgnoreCase("hunter");
    }

    public static boolean isPlayerVampire(Player player) {
        return checkFactionForPlayer(player).equalsIgnoreCase("vampire");
    }

    /**
     * Asks the Vampirism faction handler for the player's current faction player; an empty
     * Optional becomes null and falls through to "".
     */
    public static String checkFactionForPlayer(Player player) {
        IFactionPlayer<?> factionPlayer = VampirismAPI.factionPlayerHandler(player).getCurrentFactionPlayer().orElse(null);
        if (factionPlayer != null) {
            IPlayableFaction<?> faction = factionPlayer.getFaction();
            ResourceLocation factionId = faction.getID();

            // The faction ID is compared by reference with the Vampirism constants; an ID matching
            // neither, such as a third faction, also returns "".
            if (factionId == VReference.VAMPIRE_FACTION_ID) {
                return "vampire";
            } else if (factionId == VReference.HUNTER_FACTION_ID) {
                return "hunter";
            }
        }
        return "";
    }

    /**
     * Mod-bus listeners that are only loaded on the physical client, since screens and renderers
     * do not exist on a dedicated server.
     */
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onRegisterMenuScreens(RegisterMenuScreensEvent event){
            // Binds the generator's menu type to its screen constructor so opening that menu on
            // the client shows BloodGeneratorScreen.
            event.register(Menus.BLOOD_GENERATOR_MENU.get(), BloodGeneratorScreen::new);
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // One block entity renderer for the filling station and one entity renderer per
            // projectile type, each built by constructor reference.
            event.registerBlockEntityRenderer(BlockEntities.BLOOD_FILLING_STATION_ENTITY.get(), BloodFillingStationRenderer::new);
            event.registerEntityRenderer(Entities.VAMPIRE_PROJECTILE.get(), VampireProjectileRenderer::new);
            event.registerEntityRenderer(Entities.HOLY_PROJECTILE.get(), HolyProjectileRenderer::new);
        }
    }

    // Client ticks are fired on the game bus, not on the mod bus
    @EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientGameEvents {

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            // Extra guard that returns early on anything but the physical client before touching
            // Minecraft.getInstance().
            if (!(FMLEnvironment.dist == Dist.CLIENT)) {
                return;
            }

            Minecraft mc = Minecraft.getInstance();
            Player player = mc.player;
            // mc.player is null while no world is joined, e.g. on the title screen.
            if (player == null) {
                return;
            }

            ItemStack heldItem = player.getMainHandItem();

            // A vampire holding the vampire blaster sees its current ammo against the configured
            // rounds per pack; anyone else holding it gets the grey unfamiliar message.
            if (heldItem.getItem() instanceof VampireBlaster blaster && checkFactionForPlayer(player).equalsIgnoreCase("vampire")) {
                int currentAmmo = blaster.getCurrentAmmo(heldItem);
                mc.gui.setOverlayMessage(Component.translatable("item.create_vampirism.vampire_blaster.ammo.tooltip", currentAmmo, ModConfig.WEAPON_AMMO_AMMO_PER_PACK.get()), false);
            } else if (heldItem.getItem() instanceof VampireBlaster) {
                mc.gui.setOverlayMessage(Component.translatable("item.create_vampirism.blaster.unfamiliar.use").withStyle(ChatFormatting.GRAY), false);
            }

            // Same pattern for the holy blaster and the hunter faction, using its own translation
            // key for the ammo text.
            if (heldItem.getItem() instanceof HolyBlaster blaster && checkFactionForPlayer(player).equalsIgnoreCase("hunter")) {
                int currentAmmo = blaster.getCurrentAmmo(heldItem);
                mc.gui.setOverlayMessage(Component.translatable("item.create_vampirism.holy_blaster.ammo.tooltip", currentAmmo, ModConfig.WEAPON_AMMO_AMMO_PER_PACK.get()), false);
            } else if (heldItem.getItem() instanceof HolyBlaster) {
                mc.gui.setOverlayMessage(Component.translatable("item.create_vampirism.blaster.unfamiliar.use").withStyle(ChatFormatting.GRAY), false);
            }
        }
    }
}
