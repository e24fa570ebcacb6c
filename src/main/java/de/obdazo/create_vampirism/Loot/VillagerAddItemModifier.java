package de.ObdaZo.create_vampirism.Loot;

import com.google.common.base.Suppliers;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import de.obdazo.create_vampirism.config.ModConfig;
import de.ObdaZo.create_vampirism.Inits.Items;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.HashMap;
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

/**
 * VillagerAddItemModifier - Custom Loot Modifier for Villager Entity Drops
 * This modifier adds custom items (like organs) with configurable drop chances to villager entities.
 * It integrates with the mod's configuration system and supports dynamic disable options.
 *
 */
public class VillagerAddItemModifier extends LootModifier {

    private static final Logger LOGGER = LogUtils.getLogger();

    // Supplier for the codec used to serialize/deserialize this modifier to/from JSON.
    public static final Supplier<MapCodec<VillagerAddItemModifier>> CODEC = Suppliers.memoize(()
            -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).and(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(m -> m.item)
    ).apply(inst, VillagerAddItemModifier::new)));

    // Item read from the modifier's JSON (only used by the codec)
    private final Item item;

    /**
     * Constructor for the loot modifier.
     * @param conditionsIn Array of loot item conditions that must be met for this modifier to apply.
     * @param item The item read from the modifier's JSON.
     */
    public VillagerAddItemModifier(LootItemCondition[] conditionsIn, Item item) {
        super(conditionsIn);
        this.item = item;
    }

    /**
     * Main method that applies the loot modification.
     * Checks config flags for disabling loot, evaluates conditions, and randomly adds items based on configured chances.
     * @param generatedLoot The loot generated before this modifier is applied.
     * @param lootContext The context for the loot generation.
     * @return Modified loot list with added items if conditions are met and chances succeed.
     */
    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext lootContext) {
        // Check if loot is disabled globally or for villagers
        if (Boolean.TRUE.equals(ModConfig.VILLAGER_DISABLE_DROPS.get()) || Boolean.TRUE.equals(ModConfig.DISABLE_ALL_DROPS.get())
        ) {
            // Boolean.TRUE.equals counts a null config value as false, so a missing switch leaves
            // the log on.
            if (!Boolean.TRUE.equals(ModConfig.LOGGER_DISABLE_ALL.get()) && !Boolean.TRUE.equals(ModConfig.LOGGER_DISABLE_CONFIG_LOGS.get()))
                LOGGER.info("Loot Disabled in Config!");
            // Returned before the conditions are tested, so a disabled modifier never evaluates
            // them.
            return generatedLoot;
        }

        // Check all conditions for this modifier
        for (LootItemCondition condition : conditions) {
            if (!Boolean.TRUE.equals(ModConfig.LOGGER_DISABLE_ALL.get()) && !Boolean.TRUE.equals(ModConfig.LOGGER_DISABLE_DROP_LOGGINGS.get()))
                LOGGER.info("Checking Condition: {}", condition);

            // All conditions must pass. The first one that fails ends the modifier with the loot
            // unchanged.
            if (!condition.test(lootContext)) {
                if (!Boolean.TRUE.equals(ModConfig.LOGGER_DISABLE_ALL.get()) && !Boolean.TRUE.equals(ModConfig.LOGGER_DISABLE_DROP_LOGGINGS.get())) {
                    LOGGER.warn("Condition not given: {}", condition);
                    LOGGER.info("LootContext: {}", lootContext);
                }
                return generatedLoot;
            }
        }

        // Drop chances of the organs, taken from the config
        Map<Item, Float> itemDropChances = new HashMap<>(Map.of(
                Items.BRAIN.get(), ModConfig.VILLAGER_BRAIN_DROP_CHANCE.get().floatValue(),
                Items.GUTS.get(), ModConfig.VILLAGER_GUTS_DROP_CHANCE.get().floatValue(),
                Items.LIVER.get(), ModConfig.VILLAGER_LIVER_DROP_CHANCE.get().floatValue(),
                Items.LUNGS.get(), ModConfig.VILLAGER_LUNGS_DROP_CHANCE.get().floatValue(),
                Items.STOMACH.get(), ModConfig.VILLAGER_STOMACH_DROP_CHANCE.get().floatValue()
        ));

        // Add arms and legs only if the human parts are not disabled in config
        if (!Boolean.TRUE.equals(ModConfig.HUMAN_PARTS_DISABLE.get())
        ) {
            // Map.of gives an immutable map, and put on it would throw
            // UnsupportedOperationException; that is why it is copied into a HashMap. ARM and LEG
            // must differ from the five organs, or put replaces an organ's chance instead of
            // adding an item.
            itemDropChances.put(Items.ARM.get(), ModConfig.VILLAGER_ARM_DROP_CHANCE.get().floatValue());
            itemDropChances.put(Items.LEG.get(), ModConfig.VILLAGER_LEG_DROP_CHANCE.get().floatValue());
        }


        //add items to loot, if chance is good enough
        for (Map.Entry<Item, Float> entry : itemDropChances.entrySet()) {
            // Each item gets its own roll in [0, 1): five rolls, or seven with human parts on. A
            // chance of 0.1 drops on a roll of 0.05 but not on 0.1. A chance of 0 never drops, and
            // 1 or more always does. HashMap order is unspecified, so which item gets which roll
            // is not fixed.
            float randomValue = lootContext.getRandom().nextFloat();

            if (randomValue < entry.getValue()) {
                generatedLoot.add(new ItemStack(entry.getKey()));

                if (!Boolean.TRUE.equals(ModConfig.LOGGER_DISABLE_ALL.get()) && !Boolean.TRUE.equals(ModConfig.LOGGER_DISABLE_DROP_LOGGINGS.get()))
                    LOGGER.info("{} has been Dropped! Drop-Chance: {} | Used Value: {}", entry.getKey().getDescriptionId(), entry.getValue(), randomValue);
            } else {
                if (!Boolean.TRUE.equals(ModConfig.LOGGER_DISABLE_ALL.get()) && !Boolean.TRUE.equals(ModConfig.LOGGER_DISABLE_DROP_LOGGINGS.get()))
                    LOGGER.info("{} hasnt been Dropped. Used Value: {} | Drop-Chance: {}", entry.getKey().getDescriptionId(), randomValue, entry.getValue());
            }
        }

        // The list includes loot from before this modifier, so the message only appears when
        // nothing at all was generated.
        if (generatedLoot.isEmpty() && !Boolean.TRUE.equals(ModConfig.LOGGER_DISABLE_ALL.get()) && !Boolean.TRUE.equals(ModConfig.LOGGER_DISABLE_DROP_LOGGINGS.get())) {
            LOGGER.info("No Loot for Entity generated!");
        }

        return generatedLoot;
    }

    /**
     * Returns the codec for serialization/deserialization of this modifier.
     * @return The codec for this loot modifier.
     */
    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
