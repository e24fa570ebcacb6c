package de.obdazo.create_vampirism.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModLootModifiers {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "create_vampirism");

    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> VILLAGER_ADD_ITEM = LOOT_MODIFIER_SERIALIZERS.register("villager_add_item", VillagerAddItemModifier.CODEC);

    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> SHEEP_ADD_ITEM = LOOT_MODIFIER_SERIALIZERS.register("sheep_add_item", SheepAddItemModifier.CODEC);

    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> PIG_ADD_ITEM = LOOT_MODIFIER_SERIALIZERS.register("pig_add_item", PigAddItemModifier.CODEC);

    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> COW_ADD_ITEM = LOOT_MODIFIER_SERIALIZERS.register("cow_add_item", CowAddItemModifier.CODEC);


    public static void register(IEventBus eventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(eventBus);
    }
}
