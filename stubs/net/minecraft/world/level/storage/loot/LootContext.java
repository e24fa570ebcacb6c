// Stand-in for Minecraft's loot context (not the real game): the queried loot table, a random source and the entity that died.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class LootContext {
    private final ResourceLocation queriedLootTableId;
    private final RandomSource random;
    private final Entity thisEntity;

    public LootContext(ResourceLocation queriedLootTableId, RandomSource random, Entity thisEntity) {
        this.queriedLootTableId = queriedLootTableId;
        this.random = random;
        this.thisEntity = thisEntity;
    }

    public RandomSource getRandom() {
        return random;
    }

    /** NeoForge: the id of the loot table being rolled. */
    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }

    public Entity getThisEntity() {
        return thisEntity;
    }

    @Override
    public String toString() {
        return "LootContext{table=" + queriedLootTableId + ", entity=" + thisEntity + "}";
    }
}
