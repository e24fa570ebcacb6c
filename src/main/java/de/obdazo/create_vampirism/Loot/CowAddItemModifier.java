/*
 * Adds cow organ drops to generated loot as a NeoForge loot modifier. doApply returns early when
 * ModConfig disables cow or all drops. It then requires every attached condition to pass, rolls
 * five organ items against their configured chances and appends each hit. CODEC rebuilds the
 * modifier from serialized data, and codec() hands it to the loot system.
 */
package de.ObdaZo.create_vampirism.Loot;

import com.google.common.base.Suppliers;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import de.obdazo.create_vampirism.config.ModConfig;
import de.ObdaZo.create_vampirism.Inits.Items;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public class CowAddItemModifier extends LootModifier {
    private final static Logger LOGGER = LogUtils.getLogger();

    /**
     * Memoized, so the codec is built once on the first get(); it pairs the base conditions from
     * codecStart with an "item" field read by registry name.
     */
    public static final Supplier<MapCodec<CowAddItemModifier>> CODEC = Suppliers.memoize(() -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
            .and(BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(m -> m.item))
            .apply(inst, CowAddItemModifier::new)));

    private final Item item;

    public CowAddItemModifier(LootItemCondition[] conditionsIn, Item item) {
        super(conditionsIn);
        this.item = item;
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext lootContext) {
        // Either switch ends the call before any condition is tested, and the loot comes back
        // unchanged.
        if(ModConfig.COW_DISABLE_DROPS.get() || ModConfig.DISABLE_ALL_DROPS.get()) {
            if(!ModConfig.LOGGER_DISABLE_ALL.get() && !ModConfig.LOGGER_DISABLE_CONFIG_LOGS.get()) {
                LOGGER.info("Loot Disabled in Config!");
            }
            return generatedLoot;
        }

        // All conditions must pass; the first failure returns the loot untouched, and an empty
        // array lets the rolls run.
        for (LootItemCondition condition : conditions) {
            if(!ModConfig.LOGGER_DISABLE_ALL.get() && !ModConfig.LOGGER_DISABLE_DROP_LOGGINGS.get()) {
                LOGGER.info("Checking Condition: {}", condition);
            }
            if (!condition.test(lootContext)) {
                if(!ModConfig.LOGGER_DISABLE_ALL.get() && !ModConfig.LOGGER_DISABLE_DROP_LOGGINGS.get()) {
                    LOGGER.warn("Condition not given: {}", condition);
                    LOGGER.info("LootContext: {}", lootContext);
                }
                return generatedLoot;
            }
        }


        // Map.of rejects duplicate keys, so the five items must differ; the chances are read from
        // config on each call.
        var itemDropChances = Map.of(
                Items.ANIMAL_BRAIN.get(), ModConfig.COW_BRAIN_DROP_CHANCE.get().floatValue(),
                Items.ANIMAL_GUTS.get(), ModConfig.COW_GUTS_DROP_CHANCE.get().floatValue(),
                Items.ANIMAL_LIVER.get(), ModConfig.COW_LIVER_DROP_CHANCE.get().floatValue(),
                Items.ANIMAL_LUNGS.get(), ModConfig.COW_LUNGS_DROP_CHANCE.get().floatValue(),
                Items.ANIMAL_STOMACH.get(), ModConfig.COW_STOMACH_DROP_CHANCE.get().floatValue()
        );

        // Each item rolls independently, so one kill adds zero to five organs.
        for (var entry : itemDropChances.entrySet()) {
            float randomValue = lootContext.getRandom().nextFloat();
            // nextFloat lies in [0, 1): with chance 0.25, a draw of 0.1 drops and 0.3 does not;
            // chance 0 never drops, 1 always does.
            if (randomValue < entry.getValue()) {
                generatedLoot.add(new ItemStack(entry.getKey()));
                if(!ModConfig.LOGGER_DISABLE_ALL.get() && !ModConfig.LOGGER_DISABLE_DROP_LOGGINGS.get()) {
                    LOGGER.info("{} has been Dropped! Drop-Chance: {} | Used Value: {}", entry.getKey().getDescriptionId(), entry.getValue(), randomValue);
                }
            } else {
                if(!ModConfig.LOGGER_DISABLE_ALL.get() && !ModConfig.LOGGER_DISABLE_DROP_LOGGINGS.get()) {
                    LOGGER.info("{} hasnt been Dropped. Used Value: {} | Drop-Chance: {}", entry.getKey().getDescriptionId(), randomValue, entry.getValue());
                }
            }
        }

        // The list may hold earlier loot, so this fires only when the whole result is empty.
        if (generatedLoot.isEmpty()) {
            if(!ModConfig.LOGGER_DISABLE_ALL.get() && !ModConfig.LOGGER_DISABLE_DROP_LOGGINGS.get()) {
                LOGGER.info("No Loot for Entity generated!");
            }
        }

        return generatedLoot;
    }

    //setting the correct codec for the modifier
    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
