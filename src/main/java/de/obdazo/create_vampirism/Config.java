/*
 * Declares the mod's common config tree with NeoForge's ModConfigSpec builder and exposes each
 * setting as a static value handle. The static block creates one root section with nested sections
 * for the blood generator, the blood filling station and the two weapons, then builds SPEC once
 * every key is defined. Callers read current values through get() on the handles, which only works
 * once the config file has been loaded. onLoad logs a line when a ModConfigEvent.Loading event
 * reaches it.
 */
package de.ObdaZo.create_vampirism;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.slf4j.Logger;

public class Config {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Shared builder; every define and defineInRange in the static block adds a key under whatever
     * section path is currently pushed.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Assigned only after all keys are defined, so the built spec holds the full tree; a key
     * defined after build() would not be part of it.
     */
    public static final ModConfigSpec SPEC;

    // Human parts
    public static final ModConfigSpec.BooleanValue HUMAN_PARTS_DISABLE;
    // Blood Generator Block
    public static final ModConfigSpec.IntValue MAX_FILL_AMOUNT;
    /**
     * Value handles are filled in by the static block, so they are non-null once the class is
     * initialised, but get() needs the loaded config.
     */
    public static final ModConfigSpec.IntValue FILL_AMOUNT;
    public static final ModConfigSpec.IntValue FILL_RATE;

    // Blood Filling Station Config
    public static final ModConfigSpec.IntValue PROCESSING_TIME;
    public static final ModConfigSpec.IntValue BLOOD_AMOUNT_PER_BOTTLE;

    // Weapon Configs
    public static final ModConfigSpec.IntValue WEAPON_COOLDOWN;
    public static final ModConfigSpec.IntValue WEAPON_AMMO_MAX_STACK;
    public static final ModConfigSpec.IntValue WEAPON_AMMO_AMMO_PER_PACK;
    // Vampire Blaster
    public static final ModConfigSpec.IntValue VAMPIRE_WEAPON_DAMAGE;
    public static final ModConfigSpec.BooleanValue VAMPIRE_WEAPON_HEAL_SHOOTER;
    public static final ModConfigSpec.IntValue VAMPIRE_WEAPON_BLOOD_REWARD;
    public static final ModConfigSpec.BooleanValue VAMPIRE_WEAPON_BLOOD_REWARD_RELOAD;
    // Holy Blaster
    public static final ModConfigSpec.IntValue HOLY_WEAPON_DAMAGE;
    public static final ModConfigSpec.IntValue HOLY_WEAPON_EXTRA_DAMAGE_SUNLIGHT;
    public static final ModConfigSpec.IntValue HOLY_WEAPON_RESISTANCE_EFFECT_TIME;

    static {
        // Root section that wraps every key below, so each stored path starts with this name, e.g.
        // the root name, then "Weapon Config", "Vampire Weapon", "vampire_weapon_damage".
        BUILDER.push("Configs for Create Vampirism Mod");

        // A plain boolean with no range; the spec stores true unless the file says otherwise.
        HUMAN_PARTS_DISABLE = BUILDER.comment("[WIP] Disable Human Parts (Leg and Arm Item) | Default: true")
                .define("disableHumanParts", true);

        BUILDER.push("Blood Generator Block Config");
        // defineInRange takes default, min, max: the default here is 8000 and the allowed range is
        // 1000 to 16000; a stored value outside that range is corrected by the spec.
        MAX_FILL_AMOUNT = BUILDER.comment("Max Fill level of the Blood Generator Block | Default: 8000")
                .defineInRange("bloodGeneratorBlockMaxFillAmount", 8000, 1000, 16000);
        FILL_AMOUNT = BUILDER.comment("The Fill Amount of the generated Blood | Default: 5")
                .defineInRange("bloodGeneratorBlockFillAmount", 5, 1, 100);
        FILL_RATE = BUILDER.comment("The Fill Rate of the Generator in Ticks | Default: 40")
                .defineInRange("bloodGeneratorBlockFillRate", 40, 10, 4000);
        // Closes the generator section so the next push starts beside it under the root, not
        // inside it.
        BUILDER.pop();


        BUILDER.push("Blood Filling Station Block Config");
        PROCESSING_TIME = BUILDER.comment("The Processing Time of one Bottle in ticks | Default: 40")
                .defineInRange("bloodFillingStationProcessingTime", 40, 20, 200);
        // Allowed 250 to 1000 mb per bottle, default 900.
        BLOOD_AMOUNT_PER_BOTTLE = BUILDER.comment("The Amount of Blood needed to Fill up a Bottle in mb | Default: 900")
                .defineInRange("bloodFillingStationBloodAmountNeeded", 900, 250, 1000);
        BUILDER.pop();

        // This section stays open through the two weapon subsections below and is closed only by
        // the second of the three closing pops.
        BUILDER.push("Weapon Config");
        WEAPON_COOLDOWN = BUILDER.comment("The Weapon cooldown for both weapons in Ticks | Default: 10")
                .defineInRange("weapon_cooldown", 10, 5, 200);
        WEAPON_AMMO_MAX_STACK = BUILDER.comment("The Max stack amount for the Ammunition Items | Default: 64")
                .defineInRange("weapon_ammo_max_stack", 64, 16, 128);
        WEAPON_AMMO_AMMO_PER_PACK = BUILDER.comment("The Amount of Rounds inside one Ammo Item | Default: 10")
                .defineInRange("weapon_ammo_per_pack", 10, 1, 60);

        // Nested under "Weapon Config", so these keys sit two levels below the root.
        BUILDER.push("Vampire Weapon");
        VAMPIRE_WEAPON_DAMAGE = BUILDER.comment("The Amount of Damage the Vampire Weapon deals | Default: 5")
                .defineInRange("vampire_weapon_damage", 5, 1, 20);
        VAMPIRE_WEAPON_HEAL_SHOOTER = BUILDER.comment("If the Shooter should be Healed when hitting a Target | Default: true")
                .define("vampire_weapon_heal_shooter", true);
        // A minimum of 0 lets the reward be switched off without a separate flag.
        VAMPIRE_WEAPON_BLOOD_REWARD = BUILDER.comment("The Amount of Blood given back to the Player on hit | Default: 5")
                .defineInRange("vampire_weapon_blood_reward", 5, 0, 40);
        VAMPIRE_WEAPON_BLOOD_REWARD_RELOAD = BUILDER.comment("If Vampire player should get a blood reward for left Ammo on Reloading | Default: true")
                .define("vampire_weapon_blood_reward_reload", true);
        BUILDER.pop();

        BUILDER.push("Holy Weapon");
        HOLY_WEAPON_DAMAGE = BUILDER.comment("The Amount of Damage the Holy Weapon deals | Default: 5")
                .defineInRange("holy_weapon_damage", 5, 1, 38);
        HOLY_WEAPON_EXTRA_DAMAGE_SUNLIGHT = BUILDER.comment("Extra damage on Vampires in Sunlight | Default: 3")
                .defineInRange("holy_weapon_extra_sunlight_damage", 3, 0, 10);
        // Stored in seconds; the range 0 to 30 allows turning the effect off with 0.
        HOLY_WEAPON_RESISTANCE_EFFECT_TIME = BUILDER.comment("The Resistance effect Length in Seconds | Default: 20")
                .defineInRange("holy_weapon_resistance_effect_time", 20, 0, 30);

        // Three pops undo the Holy Weapon, Weapon Config and root pushes in that order, leaving
        // the builder at top level before build().
        BUILDER.pop();
        BUILDER.pop();
        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    public static void load() {
    }

    /**
     * Logs once for a config Loading event delivered to this handler; the event itself is not
     * inspected.
     */
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent.Loading event)
    {
        LOGGER.info("===== create_vampirism Config Successfully Loaded! =====");
    }
}
