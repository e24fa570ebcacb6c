/*
 * Tests the vampire blaster and its projectile on a server level and supplies the static setup
 * helpers that HolyBlasterTest imports. shooter puts a faction player at the origin with a blaster
 * of a given round count in the main hand, and target places a villager three blocks ahead along
 * +z, where a shot fired along the default look lands. Sounds are read from the level's
 * playedSounds record and projectiles are counted by class among the level's entities, so firing,
 * reloading, refusal, hit effects and flight are all checked through results the level shows.
 */
package de.ObdaZo.create_vampirism.BlasterItem;

import de.ObdaZo.create_vampirism.BlasterItem.Vampire.VampireBlaster;
import de.ObdaZo.create_vampirism.BlasterItem.Vampire.VampireProjectileEntity;
import de.ObdaZo.create_vampirism.GameTest;
import de.ObdaZo.create_vampirism.Inits.DataComponents;
import de.ObdaZo.create_vampirism.Inits.Entities;
import de.ObdaZo.create_vampirism.Inits.Items;
import de.ObdaZo.create_vampirism.Inits.Sounds;
import de.obdazo.create_vampirism.config.ModConfig;
import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;
import de.teamlapen.vampirism.core.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VampireBlasterTest extends GameTest {
    /**
     * The player stands at (0, 64, 0); the faction is joined before the blaster is handed over,
     * and rounds are written straight into CURRENT_AMMO rather than loaded.
     */
    static ServerPlayer shooter(ServerLevel level, IPlayableFaction<?> faction, Item blaster, int rounds) {
        ServerPlayer player = newPlayer(level, 0, 64, 0);
        VampirismAPI.factionPlayerHandler(player).joinFaction(faction);
        ItemStack stack = new ItemStack(blaster);
        stack.set(DataComponents.CURRENT_AMMO.get(), rounds);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player;
    }

    static List<SoundEvent> sounds(ServerLevel level) {
        // Keeps only the sound event of each record, in play order, so tests can compare whole
        // sequences.
        return level.playedSounds.stream().map(s -> s.sound()).toList();
    }

    static long projectiles(ServerLevel level, Class<?> type) {
        // Matches by runtime class with isInstance, so subclasses count too; used to see whether
        // shots were spawned or have been removed.
        return level.getEntities().stream().filter(type::isInstance).count();
    }

    static Villager target(ServerLevel level) {
        Villager villager = EntityType.VILLAGER.create(level);
        villager.setPos(0, 64, 3);
        level.addFreshEntity(villager);
        return villager;
    }

    static int blood(ServerPlayer player) {
        // orElseThrow fails the test when the player has no vampire data, as happens for any
        // player outside the vampire faction.
        return VampirismAPI.getVampirePlayer(player).orElseThrow().getBloodLevel();
    }

    @Test
    void aVampireShootsOneRoundAlongItsLook() {
        ServerLevel level = newLevel();
        ServerPlayer player = shooter(level, VReference.VAMPIRE_FACTION, Items.VAMPIRE_BLASTER_ITEM.get(), 10);
        Item blaster = Items.VAMPIRE_BLASTER_ITEM.get();

        blaster.use(level, player, InteractionHand.MAIN_HAND);

        // One use spends exactly one round, from 10 to 9.
        assertEquals(9, player.getMainHandItem().get(DataComponents.CURRENT_AMMO.get()));
        assertEquals(List.of(Sounds.VAMPIRE_BLASTER_SHOOT.get()), sounds(level));
        VampireProjectileEntity shot = (VampireProjectileEntity) level.getEntities().stream().filter(e -> e instanceof VampireProjectileEntity).findFirst().orElseThrow();
        assertSame(player, shot.getOwner());
        assertSame(Entities.VAMPIRE_PROJECTILE.get(), shot.getType());
        // The shot starts 0.1 below the shooter's eye height.
        assertEquals(player.getEyeY() - 0.1, shot.getY(), 1e-9);
        // A dot product above 0.99 with +z means the motion lies within about 8 degrees of the
        // direction a player at default rotation looks.
        assertTrue(shot.getDeltaMovement().normalize().dot(new Vec3(0, 0, 1)) > 0.99);
        // The cooldown right after a shot equals the configured WEAPON_COOLDOWN.
        assertEquals(ModConfig.WEAPON_COOLDOWN.get(), player.getCooldowns().getRemaining(blaster));
    }

    @Test
    void atZeroRoundsItReloadsFromAnAmmoPack() {
        // 7 rounds per pack makes the refill below distinguishable from the capacity of 10.
        ModConfig.WEAPON_AMMO_AMMO_PER_PACK.set(7);
        ServerLevel level = newLevel();
        ServerPlayer player = shooter(level, VReference.VAMPIRE_FACTION, Items.VAMPIRE_BLASTER_ITEM.get(), 0);
        // Two packs in slot 5 let the test show that one reload spends only one.
        player.getInventory().items.set(5, new ItemStack(Items.VAMPIRE_BLASTER_AMMO.get(), 2));

        // At zero rounds with a pack present, use plays the reload sound and marks the stack
        // RELOADING instead of firing.
        Items.VAMPIRE_BLASTER_ITEM.get().use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(List.of(Sounds.BLASTER_RELOAD.get()), sounds(level));
        assertTrue(player.getMainHandItem().get(DataComponents.RELOADING.get()));
        // After 60 ticks the reload is still running: the second use fires nothing and both packs
        // remain.
        for (int i = 0; i < 60; i++) player.tick();
        Items.VAMPIRE_BLASTER_ITEM.get().use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(0, projectiles(level, VampireProjectileEntity.class));
        assertEquals(2, player.getInventory().countItem(Items.VAMPIRE_BLASTER_AMMO.get()));

        // The 61st tick completes the reload: 7 rounds, one pack gone and RELOADING removed from
        // the stack.
        player.tick();

        assertEquals(7, player.getMainHandItem().get(DataComponents.CURRENT_AMMO.get()));
        assertEquals(1, player.getInventory().countItem(Items.VAMPIRE_BLASTER_AMMO.get()));
        assertFalse(player.getMainHandItem().has(DataComponents.RELOADING.get()));
    }

    @Test
    void emptyWithoutAmmoOnlyClicks() {
        ServerLevel level = newLevel();
        ServerPlayer player = shooter(level, VReference.VAMPIRE_FACTION, Items.VAMPIRE_BLASTER_ITEM.get(), 0);

        Items.VAMPIRE_BLASTER_ITEM.get().use(level, player, InteractionHand.MAIN_HAND);

        // With neither rounds nor packs only the empty click plays, and no cooldown starts, so the
        // player can try again at once.
        assertEquals(List.of(Sounds.BLASTER_SHOT_EMPTY.get()), sounds(level));
        assertEquals(0, projectiles(level, VampireProjectileEntity.class));
        assertFalse(player.getCooldowns().isOnCooldown(Items.VAMPIRE_BLASTER_ITEM.get()));
    }

    @Test
    void aHunterCannotUseIt() {
        ServerLevel level = newLevel();
        ServerPlayer player = shooter(level, VReference.HUNTER_FACTION, Items.VAMPIRE_BLASTER_ITEM.get(), 10);

        Items.VAMPIRE_BLASTER_ITEM.get().use(level, player, InteractionHand.MAIN_HAND);

        // A hunter's use plays nothing and leaves all 10 rounds.
        assertTrue(level.playedSounds.isEmpty());
        assertEquals(10, player.getMainHandItem().get(DataComponents.CURRENT_AMMO.get()));
        assertEquals(0, projectiles(level, VampireProjectileEntity.class));
    }

    @Test
    void theTooltipColoursTheRoundsLeft() {
        VampireBlaster blaster = (VampireBlaster) Items.VAMPIRE_BLASTER_ITEM.get();
        ChatFormatting[] expected = {ChatFormatting.GREEN, ChatFormatting.YELLOW, ChatFormatting.RED};
        // One round count per colour band against a capacity of 10: 6 is green, 5 yellow and 3
        // red.
        int[] rounds = {6, 5, 3};
        for (int i = 0; i < rounds.length; i++) {
            ItemStack stack = new ItemStack(blaster);
            stack.set(DataComponents.CURRENT_AMMO.get(), rounds[i]);
            List<Component> tooltip = new ArrayList<>();

            blaster.appendHoverText(stack, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);

            assertEquals("Ammo: " + rounds[i] + " / 10", tooltip.get(0).getString());
            // The colour sits on the first sibling of the tooltip line, not on the line's own
            // style.
            assertSame(TextColor.fromLegacyFormat(expected[i]), tooltip.get(0).getSiblings().get(0).getStyle().getColor());
        }
    }

    @Test
    void theShotHurtsHealsDrinksAndTires() {
        ServerLevel level = newLevel();
        ServerPlayer player = shooter(level, VReference.VAMPIRE_FACTION, Items.VAMPIRE_BLASTER_ITEM.get(), 10);
        // Starting at 10 health leaves room to see the heal.
        player.setHealth(10);
        Villager villager = target(level);

        Items.VAMPIRE_BLASTER_ITEM.get().use(level, player, InteractionHand.MAIN_HAND);
        // Three level ticks carry the shot from z 0 to the villager at z 3 and remove it.
        for (int i = 0; i < 3; i++) level.tick();

        // The villager drops from 20 to 15 through damage of type magic.
        assertEquals(15, villager.getHealth());
        assertEquals("magic", villager.getLastDamageSource().type());
        assertTrue(sounds(level).contains(ModSounds.VAMPIRE_BITE.get()));
        // The shooter heals by 2.5 from 10, and blood rises by 5 from the 10 that the next test
        // shows for a freshly joined vampire.
        assertEquals(12.5f, player.getHealth());
        assertEquals(15, blood(player));
        assertEquals(0, projectiles(level, VampireProjectileEntity.class));
    }

    @Test
    void aVampireTargetIsNotDrunkFromButTired() {
        // With shooter healing switched off, the shooter's health stays at 10 in this test.
        ModConfig.VAMPIRE_WEAPON_HEAL_SHOOTER.set(false);
        ServerLevel level = newLevel();
        ServerPlayer player = shooter(level, VReference.VAMPIRE_FACTION, Items.VAMPIRE_BLASTER_ITEM.get(), 10);
        player.setHealth(10);
        ServerPlayer victim = newPlayer(level, 0, 64, 3);
        VampirismAPI.factionPlayerHandler(victim).joinFaction(VReference.VAMPIRE_FACTION);

        Items.VAMPIRE_BLASTER_ITEM.get().use(level, player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 3; i++) level.tick();

        assertEquals(15, victim.getHealth());
        // Blood stays at 10, so nothing is drunk from a vampire target, yet the target still loses
        // 5 health and gains exhaustion 2.
        assertEquals(10, blood(player));
        assertEquals(10, player.getHealth());
        assertEquals(2, victim.getFoodData().getExhaustionLevel());
    }

    @Test
    void theShotFallsSlowsAndExpires() {
        ServerLevel level = newLevel();
        VampireProjectileEntity shot = new VampireProjectileEntity(Entities.VAMPIRE_PROJECTILE.get(), level);
        // At y 200 with nothing placed around it, the shot flies freely.
        shot.setPos(0, 200, 0);
        shot.setDeltaMovement(1, 0, 0);
        level.addFreshEntity(shot);

        level.tick();
        // The shot first moves by its old velocity, x from 0 to 1, before that velocity changes.
        assertEquals(1, shot.getX(), 1e-9);
        // The new velocity: x is 1 scaled by 0.99 and by 0.995, while y gains 0.005 downward and
        // is then scaled by 0.995.
        assertEquals(0.99 * 0.995, shot.getDeltaMovement().x, 1e-6);
        assertEquals(-0.005 * 0.995, shot.getDeltaMovement().y, 1e-6);

        // The shot survives 600 ticks in total and is removed on the 601st.
        for (int i = 1; i < 600; i++) level.tick();
        assertFalse(shot.isRemoved());
        level.tick();
        assertTrue(shot.isRemoved());
    }
}
