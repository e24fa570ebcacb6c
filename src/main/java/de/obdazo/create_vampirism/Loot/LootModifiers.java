/*
 * Registers the codecs of four global loot modifiers in NeoForge's loot modifier serializer
 * registry under create_vampirism. A loot modifier JSON names one of these ids in its type field,
 * and the matching codec decodes the rest of that JSON. register must be given the mod event bus
 * during mod construction, so the entries exist when data packs load.
 */
package de.ObdaZo.create_vampirism.Loot;

import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class LootModifiers {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "create_vampirism");

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<? extends IGlobalLootModifier>> VILLAGER_ADD_ITEM = LOOT_MODIFIER_SERIALIZERS.register("villager_add_item", VillagerAddItemModifier.CODEC);

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<? extends IGlobalLootModifier>> SHEEP_ADD_ITEM = LOOT_MODIFIER_SERIALIZERS.register("sheep_add_item", SheepAddItemModifier.CODEC);

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<? extends IGlobalLootModifier>> PIG_ADD_ITEM = LOOT_MODIFIER_SERIALIZERS.register("pig_add_item", PigAddItemModifier.CODEC);

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<? extends IGlobalLootModifier>> COW_ADD_ITEM = LOOT_MODIFIER_SERIALIZERS.register("cow_add_item", CowAddItemModifier.CODEC);


    /**
     * Hooks the DeferredRegister to the bus, so all four entries are added when the registry event
     * fires.
     */
    public static void register(IEventBus eventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(eventBus);
    }
}
