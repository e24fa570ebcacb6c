// Stand-in for Minecraft's loot condition types (not the real game): the condition codecs by type id.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public class LootItemConditions {
    private static final Map<ResourceLocation, MapCodec<? extends LootItemCondition>> TYPES = Map.of(
            LootItemRandomChanceCondition.TYPE, LootItemRandomChanceCondition.CODEC,
            LootTableIdCondition.TYPE, LootTableIdCondition.CODEC);

    public static MapCodec<? extends LootItemCondition> codec(ResourceLocation type) {
        return TYPES.get(type);
    }
}
