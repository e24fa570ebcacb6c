/*
 * Generates the mod's global loot modifier data during data generation. start registers one named
 * entry for each targeted loot table. Each entry combines a table id condition with a random
 * chance condition and names the brain item from modItemInit as the item to add. Villager, all
 * sixteen sheep colour tables, pig and cow are covered, and log lines trace the progress.
 */
package de.obdazo.create_vampirism.datagen;

import de.obdazo.create_vampirism.item.modItemInit;
import de.obdazo.create_vampirism.loot.PigAddItemModifier;
import de.obdazo.create_vampirism.loot.SheepAddItemModifier;
import de.obdazo.create_vampirism.loot.VillagerAddItemModifier;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraftforge.common.data.GlobalLootModifierProvider;
import net.minecraftforge.common.loot.LootTableIdCondition;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModGlobalLootModifiersProvider extends GlobalLootModifierProvider {

    /**
     * Log4j logger named after this class, used only for the progress messages in start.
     */
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * The id passed to super sets the namespace of every generated modifier entry, so each name
     * given to add ends up as create_vampirism:<name>.
     */
    public ModGlobalLootModifiersProvider(PackOutput output) {
        super(output, "create_vampirism");
    }

    /**
     * Called by the provider when data is generated. Each add call here queues one entry to be
     * written once start returns.
     */
    @Override
    protected void start() {
        LOGGER.info("Lade Loot-Modifikatoren...");
        // Every random chance condition below uses this value. At 1.00 the roll always succeeds,
        // because the check compares a random float in [0, 1) against it, so in practice only the
        // loot table id decides whether a modifier applies. Lowering it to 0.25f, for example,
        // would make each modifier fire on roughly a quarter of the matching kills.
        float dropChance = 1.00f;

        LOGGER.info("Lade Villager-Modifikatoren...");

        // Both conditions must pass: the table id limits this entry to the villager loot table,
        // and the chance roll uses dropChance. The array is handed to the modifier together with
        // the item to add.
        add("organs_from_villager", new VillagerAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/villager")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //Villager
        LOGGER.info("Villager-Modifikatoren geladen!");

        // Each sheep entry targets one colour's table under entities/sheep/, sixteen in all, from
        // black through yellow.
        LOGGER.info("Lade Sheep-Modifikatoren...");

        //Sheep
        LOGGER.info("Lade Black Sheep...");
        // Entry names carry a sheep/ prefix, so the generated ids read
        // create_vampirism:sheep/organs_from_sheep_black and so on, grouped under one path.
        add("sheep/organs_from_sheep_black", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/black")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/black

        LOGGER.info("Lade Blue Sheep...");
        //sheep/blue
        add("sheep/organs_from_sheep_blue", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/blue")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));

        LOGGER.info("Lade Brown Sheep...");
        // Apart from the colour in the name and the table path, every sheep entry is built the
        // same way, with the same SheepAddItemModifier type, dropChance and brain item.
        add("sheep/organs_from_sheep_brown", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/brown")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/brown

        LOGGER.info("Lade Cyan Sheep...");
        // A new colour or a changed item has to be edited in each of these blocks, since
        // dropChance is the only thing they share.
        add("sheep/organs_from_sheep_cyan", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/cyan")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/cyan

        LOGGER.info("Lade Gray Sheep...");
        add("sheep/organs_from_sheep_gray", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/gray")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/gray

        LOGGER.info("Lade Green Sheep...");
        add("sheep/organs_from_sheep_green", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/green")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/green

        LOGGER.info("Lade light_blue Sheep...");
        // Colours made of two words keep their underscore in the table path, as in light_blue,
        // matching the name of the table being targeted.
        add("sheep/organs_from_sheep_light_blue", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/light_blue")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/light_blue

        LOGGER.info("Lade light_gray Sheep...");
        add("sheep/organs_from_sheep_light_gray", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/light_gray")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/light_gray

        LOGGER.info("Lade Lime Sheep...");
        add("sheep/organs_from_sheep_lime", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/lime")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/lime

        LOGGER.info("Lade Magenta Sheep...");
        add("sheep/organs_from_sheep_magenta", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/magenta")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/magenta

        LOGGER.info("Lade Orange Sheep...");
        add("sheep/organs_from_sheep_orange", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/orange")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/orange

        LOGGER.info("Lade Pink Sheep...");
        add("sheep/organs_from_sheep_pink", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/pink")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/pink

        LOGGER.info("Lade Purple Sheep...");
        add("sheep/organs_from_sheep_purple", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/purple")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/purple

        LOGGER.info("Lade Red Sheep...");
        add("sheep/organs_from_sheep_red", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/red")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/red

        LOGGER.info("Lade White Sheep...");
        add("sheep/organs_from_sheep_white", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/white")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/white

        LOGGER.info("Lade Yellow Sheep...");
        // Yellow is the sixteenth and last colour, and the sheep section ends after it.
        add("sheep/organs_from_sheep_yellow", new SheepAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/sheep/yellow")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //sheep/yellow

        //Sheep

        LOGGER.info("Alle Sheep-Modifikatoren geladen!");

        // The pig entry follows the villager pattern: one table id, the shared chance and the
        // brain item, built with PigAddItemModifier.
        LOGGER.info("Lade Pig-Modifikatoren...");
        //Pig
        add("organs_from_pig", new PigAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/pig")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        //Pig
        LOGGER.info("Pig-Modifikatoren geladen!");

        //Cow

        LOGGER.info("Lade Cow-Modifikatoren...");
        // The cow entry reuses PigAddItemModifier with the entities/cow table, so pigs and cows go
        // through the same modifier type and differ only in the table they match.
        add("organs_from_cow", new PigAddItemModifier
                (new LootItemCondition[]{
                        new LootTableIdCondition.Builder(new ResourceLocation("entities/cow")).m_6409_(),
                        LootItemRandomChanceCondition.m_81927_(dropChance).m_6409_()}, modItemInit.BRAIN.get()));
        LOGGER.info("Cow-Modifikatoren Geladen!");
        // Printed when start finishes. It only shows that every add call above ran, not that the
        // files were written.
        LOGGER.info("Alle Loot-Modifikatoren erfolgreich geladen!");
        //Cow


    }

}
