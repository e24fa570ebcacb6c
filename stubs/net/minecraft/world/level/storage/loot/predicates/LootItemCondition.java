// Stand-in for Minecraft's loot condition (not the real game): decoded from JSON by its "condition" type.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    Codec<LootItemCondition> DIRECT_CODEC = ResourceLocation.CODEC.dispatch("condition", LootItemCondition::getType, LootItemConditions::codec);

    ResourceLocation getType();
}
