/*
 * Checks the holy blaster on a server level: a hunter at the origin fires along its look at a
 * target three blocks further along z, and the shoot helper then ticks the level until the holy
 * projectile is gone. The setup helpers shooter, target, projectiles, sounds and blood are
 * imported from VampireBlasterTest, so both blaster tests share one arrangement. Target health is
 * compared against a starting 20, which separates the plain hit from the daylight and faction
 * effects.
 */
package de.ObdaZo.create_vampirism.BlasterItem;

import de.ObdaZo.create_vampirism.BlasterItem.Hunter.HolyProjectileEntity;
import de.ObdaZo.create_vampirism.GameTest;
import de.ObdaZo.create_vampirism.Inits.DataComponents;
import de.ObdaZo.create_vampirism.Inits.Items;
import de.ObdaZo.create_vampirism.Inits.Sounds;
import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;
import de.teamlapen.vampirism.core.ModSounds;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import static de.ObdaZo.create_vampirism.BlasterItem.VampireBlasterTest.blood;
import static de.ObdaZo.create_vampirism.BlasterItem.VampireBlasterTest.projectiles;
import static de.ObdaZo.create_vampirism.BlasterItem.VampireBlasterTest.shooter;
import static de.ObdaZo.create_vampirism.BlasterItem.VampireBlasterTest.sounds;
import static de.ObdaZo.create_vampirism.BlasterItem.VampireBlasterTest.target;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HolyBlasterTest extends GameTest {
    private static ServerPlayer hunter(ServerLevel level) {
        return shooter(level, VReference.HUNTER_FACTION, Items.HOLY_BLASTER_ITEM.get(), 10);
    }

    private static void shoot(ServerLevel level, ServerPlayer player) {
        Items.HOLY_BLASTER_ITEM.get().use(level, player, InteractionHand.MAIN_HAND);
        // The level is ticked while a holy projectile still exists, at most 10 times, so the loop
        // stops as soon as the shot has hit and cannot run on if it never does.
        for (int i = 0; i < 10 && projectiles(level, HolyProjectileEntity.class) > 0; i++) level.tick();
    }

    private static ServerPlayer victim(ServerLevel level, IPlayableFaction<?> faction) {
        // z 3 is the spot where target also puts the villager, straight ahead of the shooter's
        // look along +z.
        ServerPlayer victim = newPlayer(level, 0, 64, 3);
        VampirismAPI.factionPlayerHandler(victim).joinFaction(faction);
        return victim;
    }

    @Test
    void aHunterShootsAndReloadsFromHolyAmmo() {
        ServerLevel level = newLevel();
        // With one round, the first use fires it and the second finds the blaster empty and starts
        // a reload from the holy ammo put into inventory slot 3.
        ServerPlayer player = shooter(level, VReference.HUNTER_FACTION, Items.HOLY_BLASTER_ITEM.get(), 1);
        player.getInventory().items.set(3, new ItemStack(Items.HOLY_BLASTER_AMMO.get()));

        Items.HOLY_BLASTER_ITEM.get().use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, projectiles(level, HolyProjectileEntity.class));
        Items.HOLY_BLASTER_ITEM.get().use(level, player, InteractionHand.MAIN_HAND);
        // Only the player is ticked, so the reload runs but the first shot is not moved; in the
        // vampire blaster test the reload ends on the 61st tick after it starts, which 61 ticks
        // cover.
        for (int i = 0; i < 61; i++) player.tick();

        // The holy blaster is expected to play the same shoot sound as the vampire blaster,
        // followed by the reload sound.
        assertEquals(List.of(Sounds.VAMPIRE_BLASTER_SHOOT.get(), Sounds.BLASTER_RELOAD.get()), sounds(level));
        assertEquals(10, player.getMainHandItem().get(DataComponents.CURRENT_AMMO.get()));
        // The single ammo item is used up to bring the blaster back to 10 rounds.
        assertEquals(0, player.getInventory().countItem(Items.HOLY_BLASTER_AMMO.get()));
    }

    @Test
    void aVampireCannotUseIt() {
        ServerLevel level = newLevel();
        ServerPlayer player = shooter(level, VReference.VAMPIRE_FACTION, Items.HOLY_BLASTER_ITEM.get(), 10);

        Items.HOLY_BLASTER_ITEM.get().use(level, player, InteractionHand.MAIN_HAND);

        // A wrong-faction use plays nothing and spawns nothing.
        assertTrue(level.playedSounds.isEmpty());
        assertEquals(0, projectiles(level, HolyProjectileEntity.class));
    }

    @Test
    void byDayAMobTakesSunlightDamageAndTheShooterIsProtected() {
        ServerLevel level = newLevel();
        ServerPlayer player = hunter(level);
        Villager villager = target(level);

        shoot(level, player);

        // 20 health minus the plain hit of 5, which the night test shows on its own, minus 3 more
        // from sunlight by day.
        assertEquals(20 - 5 - 3, villager.getHealth());
        assertTrue(sounds(level).contains(ModSounds.BLESSING_MUSIC.get()));
        // The shooter gets resistance for 20 seconds, 400 ticks.
        assertEquals(20 * 20, player.getEffect(MobEffects.DAMAGE_RESISTANCE).getDuration());
        assertEquals(0, projectiles(level, HolyProjectileEntity.class));
    }

    @Test
    void byNightThereIsNoSunlightDamage() {
        ServerLevel level = newLevel();
        // A day lasts 24000 ticks, so this is time 14000 of the second day, night; the villager
        // loses only the plain 5 and ends at 15.
        level.setDayTime(24000 + 14000);
        Villager villager = target(level);

        shoot(level, hunter(level));

        assertEquals(15, villager.getHealth());
    }

    @Test
    void aVampireIsBlindedSickenedBledAndBurned() {
        ServerLevel level = newLevel();
        ServerPlayer vampire = victim(level, VReference.VAMPIRE_FACTION);

        shoot(level, hunter(level));

        // A vampire drops from 20 to 12, the same 5 plus 3 as the villager by day, while a human
        // below loses only 5.
        assertEquals(12, vampire.getHealth());
        // A newly joined vampire shows blood level 10 in VampireBlasterTest, so 5 here means 5
        // were drained.
        assertEquals(5, blood(vampire));
        // Blindness for 300 ticks and confusion for 20 seconds, 400 ticks.
        assertEquals(300, vampire.getEffect(MobEffects.BLINDNESS).getDuration());
        assertEquals(20 * 20, vampire.getEffect(MobEffects.CONFUSION).getDuration());
    }

    @Test
    void aHumanIsBlindedBrieflyAndAHunterNot() {
        ServerLevel level = newLevel();
        // Joining no faction leaves this victim a human.
        ServerPlayer human = victim(level, null);
        shoot(level, hunter(level));
        assertEquals(15, human.getHealth());
        // A human gets 5 seconds, 100 ticks, of confusion, a quarter of the vampire's.
        assertEquals(5 * 20, human.getEffect(MobEffects.CONFUSION).getDuration());

        // A separate level keeps the human case's player and projectile away from the hunter case.
        ServerLevel other = newLevel();
        ServerPlayer hunterTarget = victim(other, VReference.HUNTER_FACTION);
        shoot(other, hunter(other));
        assertFalse(hunterTarget.hasEffect(MobEffects.BLINDNESS));
    }
}
