// Stand-in for Minecraft's random chance loot condition (not the real game).
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

public record LootItemRandomChanceCondition(float probability) implements LootItemCondition {
    public static final ResourceLocation TYPE = ResourceLocation.withDefaultNamespace("random_chance");
    /**
     * Reads "chance" only as a float; Minecraft reads a number provider there, which also accepts
     * an object.
     */
    public static final MapCodec<LootItemRandomChanceCondition> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.FLOAT.fieldOf("chance").forGetter(LootItemRandomChanceCondition::probability)
    ).apply(inst, LootItemRandomChanceCondition::new));

    @Override
    public ResourceLocation getType() {
        return TYPE;
    }

    @Override
    public boolean test(LootContext context) {
        return context.getRandom().nextFloat() < probability;
    }
}
