/*
 * Declares the mod's settings as one NeoForge config spec. A static initializer walks a shared
 * builder through nested named sections, defining each boolean, double or int setting with a
 * default (and a range for numbers) and keeping the returned handle in a public static final
 * field. Only once every definition has been made is the builder turned into SPEC, so the order in
 * the static block decides both a key's section and its presence in the spec. A separate mod-bus
 * listener writes one log line whenever a config loading event arrives.
 */
package de.obdazo.create_vampirism.config;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.slf4j.Logger;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class ModConfig {

    /**
     * Used only by onLoad below.
     */
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Shared by the whole static block; each comment, push and pop call changes the builder's
     * state for the definitions that follow it.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Assigned last in the static block, so it only contains the settings defined before build()
     * is called.
     */
    public static final ModConfigSpec SPEC;
    /**
     * Every handle below is a static final assigned exactly once in the static block, which Java's
     * definite-assignment rules enforce at compile time.
     */
    public static final ModConfigSpec.BooleanValue DISABLE_ALL_DROPS;

    public static final ModConfigSpec.BooleanValue VILLAGER_DISABLE_DROPS;
    public static final ModConfigSpec.DoubleValue VILLAGER_BRAIN_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue VILLAGER_GUTS_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue VILLAGER_LIVER_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue VILLAGER_LUNGS_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue VILLAGER_STOMACH_DROP_CHANCE;

    public static final ModConfigSpec.BooleanValue SHEEP_DISABLE_DROPS;
    public static final ModConfigSpec.DoubleValue SHEEP_BRAIN_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue SHEEP_GUTS_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue SHEEP_LIVER_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue SHEEP_LUNGS_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue SHEEP_STOMACH_DROP_CHANCE;
    
    public static final ModConfigSpec.BooleanValue PIG_DISABLE_DROPS;
    public static final ModConfigSpec.DoubleValue PIG_BRAIN_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue PIG_GUTS_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue PIG_LIVER_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue PIG_LUNGS_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue PIG_STOMACH_DROP_CHANCE;

    public static final ModConfigSpec.BooleanValue COW_DISABLE_DROPS;
    public static final ModConfigSpec.DoubleValue COW_BRAIN_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue COW_GUTS_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue COW_LIVER_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue COW_LUNGS_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue COW_STOMACH_DROP_CHANCE;

    public static final ModConfigSpec.BooleanValue LOGGER_DISABLE_ALL;
    public static final ModConfigSpec.BooleanValue LOGGER_DISABLE_CONFIG_LOGS;
    public static final ModConfigSpec.BooleanValue LOGGER_DISABLE_THANK_YOU_LOG;
    public static final ModConfigSpec.BooleanValue LOGGER_DISABLE_DROP_LOGGINGS;
    public static final ModConfigSpec.BooleanValue LOGGER_DISABLE_BLOCK_LOGGING;

    /**
     * Declared here but defined inside the villager section, so its key sits at the top level
     * while the arm and leg chances sit under villagers.
     */
    public static final ModConfigSpec.BooleanValue HUMAN_PARTS_DISABLE;
    public static final ModConfigSpec.DoubleValue VILLAGER_ARM_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue VILLAGER_LEG_DROP_CHANCE;
    

    /**
     * Blood generator capacity, amount per fill and interval, each bounded by defineInRange below.
     */
    public static final ModConfigSpec.IntValue MAX_FILL_AMOUNT;
    public static final ModConfigSpec.IntValue FILL_AMOUNT;
    public static final ModConfigSpec.IntValue FILL_RATE;

    public static final ModConfigSpec.IntValue PROCESSING_TIME;
    public static final ModConfigSpec.IntValue BLOOD_AMOUNT_PER_BOTTLE;

    /**
     * Shared by both weapons, unlike the per-weapon groups that follow.
     */
    public static final ModConfigSpec.IntValue WEAPON_COOLDOWN;
	public static final ModConfigSpec.IntValue WEAPON_AMMO_MAX_STACK;
	public static final ModConfigSpec.IntValue WEAPON_AMMO_AMMO_PER_PACK;

	public static final ModConfigSpec.IntValue VAMPIRE_WEAPON_DAMAGE;
	public static final ModConfigSpec.BooleanValue VAMPIRE_WEAPON_HEAL_SHOOTER;
	public static final ModConfigSpec.IntValue VAMPIRE_WEAPON_BLOOD_REWARD;
    public static final ModConfigSpec.BooleanValue VAMPIRE_WEAPON_BLOOD_REWARD_RELOAD;

	public static final ModConfigSpec.IntValue HOLY_WEAPON_DAMAGE;
	public static final ModConfigSpec.IntValue HOLY_WEAPON_EXTRA_DAMAGE_SUNLIGHT;
	public static final ModConfigSpec.IntValue HOLY_WEAPON_RESISTANCE_EFFECT_TIME;
	

    static{
        
        // Opens the outer section; every later key is nested beneath it, so
        // villagerBrainDropChance ends up under "Configs for Create Vampirism Mod" then "Villager
        // Drop Config".
        BUILDER.push("Configs for Create Vampirism Mod");

        // The preceding comment() call attaches its text to the very next define, so the text and
        // key must stay paired in this order.
        DISABLE_ALL_DROPS = BUILDER.comment("Disable all Mob Drops | Default: false").define("disableAllMobDrops", false);

        // Unlike the other switches this one defaults to true.
        HUMAN_PARTS_DISABLE = BUILDER.comment("[WIP] Disable Human Parts (Leg and Arm Item) | Default: true").define("disableHumanParts", true);

        

        BUILDER.push("Villager Drop Config");

        VILLAGER_DISABLE_DROPS = BUILDER.comment("Disable Villager Drops | Default: false").define("disableVillagerDrops", false);

        // defineInRange makes the spec treat any stored value outside 0.0 to 1.0 as invalid; at
        // 0.1 about one villager in ten would qualify for a brain drop if the value is used as a
        // probability.
        VILLAGER_BRAIN_DROP_CHANCE = BUILDER.comment("Drop chance for the Brain item from Villagers | Default: 0.1 (0.0 = Never, 1.0 = Always)").defineInRange("villagerBrainDropChance", 0.1, 0.0, 1.0);
        VILLAGER_GUTS_DROP_CHANCE = BUILDER.comment("Drop chance for the Guts item from Villagers | Default: 0.3 (0.0 = Never, 1.0 = Always)").defineInRange("villagerGutsDropChance", 0.3, 0.0, 1.0);
        VILLAGER_LIVER_DROP_CHANCE = BUILDER.comment("Drop chance for the Liver item from Villagers | Default: 0.38 (0.0 = Never, 1.0 = Always)").defineInRange("villagerLiverDropChance", 0.38, 0.0, 1.0);
        VILLAGER_LUNGS_DROP_CHANCE = BUILDER.comment("Drop chance for the Lungs item from Villagers | Default: 0.25 (0.0 = Never, 1.0 = Always)").defineInRange("villagerLungsDropChance", 0.25, 0.0, 1.0);
        VILLAGER_STOMACH_DROP_CHANCE = BUILDER.comment("Drop chance for the Stomach item from Villagers | Default: 0.43 (0.0 = Never, 1.0 = Always)").defineInRange("villagerStomachDropChance", 0.43, 0.0, 1.0);
        // The arm and leg handles are defined inside the villager push, so their keys belong to
        // the villager section even though their fields are declared further down; both default to
        // 0.50.
        VILLAGER_ARM_DROP_CHANCE = BUILDER.comment("Drop chance for the Arm item from Villagers | Default: 0.XX (0.0 = Never, 1.0 = Always)").defineInRange("villagerArmDropChance", 0.50, 0.0, 1.0);
        VILLAGER_LEG_DROP_CHANCE = BUILDER.comment("Drop chance for the Leg item from Villagers | Default: 0.XX (0.0 = Never, 1.0 = Always)").defineInRange("villagerLegDropChance", 0.50, 0.0, 1.0);

        // Closing the villager section here keeps the sheep keys from nesting inside it.
        BUILDER.pop();


        BUILDER.push("Sheep Drop Config");
    
        // Keys are what the stored file matches on, so renaming a key string makes an existing
        // user value fall back to its default.
        SHEEP_DISABLE_DROPS = BUILDER.comment("Disable Sheep Drops | Default: false").define("disableSheepDrops", false);

        SHEEP_BRAIN_DROP_CHANCE = BUILDER.comment("Drop chance for the Animal Brain item from Sheep | Default: 0.09 (0.0 = Never, 1.0 = Always)").defineInRange("sheepBrainDropChance", 0.09, 0.0, 1.0);
        SHEEP_GUTS_DROP_CHANCE = BUILDER.comment("Drop chance for the Animal Guts item from Sheep | Default: 0.24 (0.0 = Never, 1.0 = Always)").defineInRange("sheepGutsDropChance", 0.24, 0.0, 1.0);
        SHEEP_LIVER_DROP_CHANCE = BUILDER.comment("Drop chance for the Animal Guts item from Sheep | Default: 0.35 (0.0 = Never, 1.0 = Always)").defineInRange("sheepLiverDropChance", 0.35, 0.0, 1.0);
        SHEEP_LUNGS_DROP_CHANCE = BUILDER.comment("Drop chance for the Animal Lungs item from Sheep | Default: 0.2 (0.0 = Never, 1.0 = Always)").defineInRange("sheepLungsDropChance", 0.20, 0.0, 1.0);
        SHEEP_STOMACH_DROP_CHANCE = BUILDER.comment("Drop chance from the Animal Guts item from Sheep | Default: 0.3 (0.0 = Never, 1.0 = Always)").defineInRange("sheepStomachDropChance", 0.3, 0.0, 1.0);

        BUILDER.pop();


        BUILDER.push("Pig Drop Config");

        // This key puts the animal before the verb, unlike disableSheepDrops; the stored file uses
        // the string exactly as written.
        PIG_DISABLE_DROPS = BUILDER.comment("Disable Pig Drops | Default: false").define("pigDisableDrops", false);

        PIG_BRAIN_DROP_CHANCE = BUILDER.comment("Drop chance from the Animal Brain item from Pig | Default: 0.1 (0.0 = Never, 1.0 = Always)").defineInRange("pigBrainDropChance", 0.1, 0.0, 1.0);
        PIG_GUTS_DROP_CHANCE = BUILDER.comment("Drop chance from the Animal Guts item from Pig | Default: 0.25 (0.0 = Never, 1.0 = Always)").defineInRange("pigGutsDropChance", 0.25, 0.0, 1.0);
        PIG_LIVER_DROP_CHANCE = BUILDER.comment("Drop chance from the Animal Liver item from Pig | Default: 0.39 (0.0 = Never, 1.0 = Always)").defineInRange("pigLiverDropChance", 0.39, 0.0, 1.0);
        PIG_LUNGS_DROP_CHANCE = BUILDER.comment("Drop chance from the Animal Lungs item from Pig | Default: 0.15 (0.0 = Never, 1.0 = Always)").defineInRange("pigLungsDropChance", 0.15, 0.0, 1.0);
        PIG_STOMACH_DROP_CHANCE = BUILDER.comment("Drop chance from the Animal Stomach item from Pig | Default: 0.4 (0.0 = Never, 1.0 = Always)").defineInRange("pigStomachDropChance", 0.40, 0.0, 1.0);

        BUILDER.pop();


        BUILDER.push("Cow Drop Config");

        COW_DISABLE_DROPS = BUILDER.comment("Disable Cow Drops | Default: false").define("cowDisableDrops", false);

        // Each of the five cow chances is bounded to 0.0 to 1.0, the same as for the other
        // animals.
        COW_BRAIN_DROP_CHANCE = BUILDER.comment("Drop chance from the Animal Brain item from Cow | Default: 0.2 (0.0 = Never, 1.0 = Always)").defineInRange("cowBrainDropChance", 0.2, 0.0, 1.0);
        COW_GUTS_DROP_CHANCE = BUILDER.comment("Drop chance from the Animal Guts item from Cow | Default: 0.35 (0.0 = Never, 1.0 = Always)").defineInRange("cowGutsDropChance", 0.35, 0.0, 1.0);
        COW_LIVER_DROP_CHANCE = BUILDER.comment("Drop chance from the Animal Liver item from Cow | Default: 0.42 (0.0 = Never, 1.0 = Always)").defineInRange("cowLiverDropChance", 0.42, 0.0, 1.0);
        COW_LUNGS_DROP_CHANCE = BUILDER.comment("Drop chance from the Animal Lungs item from Cow | Default: 0.20 (0.0 = Never, 1.0 = Always)").defineInRange("cowLungsDropChance", 0.20, 0.0, 1.0);
        COW_STOMACH_DROP_CHANCE = BUILDER.comment("Drop chance from the Animal Stomach item from Cow | Default: 0.25 (0.0 = Never, 1.0 = Always)").defineInRange("cowStomachDropChance", 0.25, 0.0, 1.0);

        BUILDER.pop();


        BUILDER.push("Logger Config");

        // Plain switches with no range; false keeps that logging enabled.
        LOGGER_DISABLE_ALL = BUILDER.comment("Disable all Loggings (NOT RECOMMENDED)").define("loggerDisableAll", false);

        LOGGER_DISABLE_CONFIG_LOGS = BUILDER.comment("Disable all Config logs on World Startup").define("loggerDisableConfigLogs", false);

        // Defaults to true, so drop logging is off unless a user enables it.
        LOGGER_DISABLE_DROP_LOGGINGS = BUILDER.comment("Disable All Drop Loggings from Entities").define("loggerDisableDropLoggings", true);

        LOGGER_DISABLE_THANK_YOU_LOG = BUILDER.comment("Disable Thank you Log on Server Startup").define("loggerDisableThankYouLog", false);

        // The field name and the stored key differ; only the key string links this handle to the
        // file.
        LOGGER_DISABLE_BLOCK_LOGGING = BUILDER.comment("Disable Blood Generator Load and Save Logging (Could lead to spamming in Log)").define("loggerDisableBloodGeneratorLogging", true);

        BUILDER.pop();
        


        BUILDER.push("Blood Generator Block Config");

        // Bounded to 1000–16000 with a default of 8000.
        MAX_FILL_AMOUNT = BUILDER.comment("Max Fill level of the Blood Generator Block | Default: 8000").defineInRange("bloodGeneratorBlockMaxFillAmount", 8000, 1000, 16000);
        FILL_AMOUNT = BUILDER.comment("The Fill Amount of the generates Blood | Default: 5").defineInRange("bloodGeneratorBlockFillAmount", 5, 1, 100);
        // With the defaults, a fill of 5 every 40 ticks means 8000 / 5 = 1600 fills times 40 =
        // 64000 ticks to reach capacity, which is 3200 seconds at 20 ticks per second.
        FILL_RATE = BUILDER.comment("The Fill Rate of the Generator in Ticks (40 = in 40 Ticks (2 Seconds) it will be filled Once. 20 = in 20 Ticks (1 Second) filled Once | Default: 40").defineInRange("bloodGeneratorBlockFillRate", 40, 10, 4000);

        BUILDER.pop();


        BUILDER.push("Blood Filling Station Block Config");

        // 20 to 200 ticks per bottle; the default of 40 is two seconds at 20 ticks per second.
        PROCESSING_TIME = BUILDER.comment("The Processing Time of one Bottle in the Blood Filling Station in ticks | Default: 40").defineInRange("bloodFillingStationProcessingTime", 40, 20, 200);
        // Bounded to 250–1000 mb, with 900 as the default.
        BLOOD_AMOUNT_PER_BOTTLE = BUILDER.comment("The Amount of Blood needed to Fill up a Bottle in the Filling Station in mb (Vampirism Blood amount per bottle is 900 so its the Default value) | Default: 900").defineInRange("bloodFillingStationBloodAmountNeeded", 900, 250, 1000);

        BUILDER.pop();


		BUILDER.push("Weapon Config");
		
		// These keys use snake_case, unlike the camelCase keys in the sections above.
		WEAPON_COOLDOWN = BUILDER.comment("The Weapon cooldown for both weapons in Ticks | Default: 10").defineInRange("weapon_cooldown", 10, 5, 200);
		// Bounded to 16–128 with a default of 64.
		WEAPON_AMMO_MAX_STACK = BUILDER.comment("The Max stack amount for the Ammunition Items for both Weapons | Default: 64").defineInRange("weapon_ammo_max_stack", 64, 16, 128);
		WEAPON_AMMO_AMMO_PER_PACK = BUILDER.comment("The Amount of Rounds inside on Ammo Item | Default: 10").defineInRange("weapon_ammo_per_pack", 10, 1, 60);
		

		// Pushed while "Weapon Config" is still open, so the vampire weapon keys sit one level
		// deeper, inside the weapon section.
		BUILDER.push("Vampire Weapon");

		// Counted in half hearts per the description, so the default 5 is two and a half hearts
		// and the maximum 20 is ten hearts.
		VAMPIRE_WEAPON_DAMAGE = BUILDER.comment("The Amount of Damage the Vampire Weapon deals multiplied by 0.5 Hearts | Default: 5").defineInRange("vampire_weapon_damage", 5, 1, 20);
		VAMPIRE_WEAPON_HEAL_SHOOTER = BUILDER.comment("If the Shooter should be Healed when he hit a Target | Default: true").define("vampire_weapon_heal_shooter", true);
		// A minimum of 0 lets a user turn the hit reward off without a separate switch.
		VAMPIRE_WEAPON_BLOOD_REWARD = BUILDER.comment("The Amount of Blood given back to the Player once he hit a Target | Default: 5").defineInRange("vampire_weapon_blood_reward", 5, 0, 40);
        // The description limits the reload reward to more than 3 rounds left in the magazine;
        // this switch only turns that reward on or off.
        VAMPIRE_WEAPON_BLOOD_REWARD_RELOAD = BUILDER.comment("If Vampire player should get a blood reward for left Ammo on Reloading (must be above 3 ammo left in mag) | Default: True").define("vampire_weapon_blood_reward_reload", true);

		BUILDER.pop();
		
		// Pushed after the vampire pop, so this section is a sibling of "Vampire Weapon" inside
		// "Weapon Config".
		BUILDER.push("Holy Weapon");

		// Also in half hearts; the upper bound of 38 allows up to nineteen hearts, almost twice
		// the vampire weapon's cap of 20.
		HOLY_WEAPON_DAMAGE = BUILDER.comment("The Amount of Damage the Holy Weapon deals multiplied by 0.5 Hearts | Default: 5").defineInRange("holy_weapon_damage", 5, 1, 38);
		// A minimum of 0 removes the sunlight bonus entirely.
		HOLY_WEAPON_EXTRA_DAMAGE_SUNLIGHT = BUILDER.comment("The Amount of Extra damage the Holy Weapon deals on Vampires in the Sunlight | Default: 3").defineInRange("holy_weapon_extra_sunlight_damage", 3, 0, 10);
		// Given in seconds per its description, from 0 to 30 with a default of 20.
		HOLY_WEAPON_RESISTANCE_EFFECT_TIME = BUILDER.comment("The Resistance effect Length in Seconds for the Shooter | Default: 20").defineInRange("holy_weapon_resistance_effect_time", 20, 0, 30);

		BUILDER.pop();


        BUILDER.pop(); //Main End Push

		// Must stay the last statement in the block, since a define made after build() would not
		// be part of SPEC.
		SPEC = BUILDER.build();
	}

	/**
	 * The handler checks neither which config loaded nor any of the logger switches, so it logs on
	 * every loading event it receives.
	 */
	@SubscribeEvent
	public static void onLoad(final ModConfigEvent.Loading configEvent)
	{
		LOGGER.info("===== create_vampirism Config Successfully Loaded! =====");
	}
}
