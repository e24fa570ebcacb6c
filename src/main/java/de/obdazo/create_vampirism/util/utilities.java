package de.obdazo.create_vampirism.util;

import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.api.entity.player.hunter.IHunterPlayer;
import de.teamlapen.vampirism.api.entity.player.vampire.IVampirePlayer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

/**
 * utilities - Utility class for the Create Vampirism mod
 * Contains helper methods for UI, faction checks, and sound playback.
 *
 * This class groups together general-purpose utility functions used throughout the mod.
 *
 */
public class utilities {

    /**
     * Creates a formatted component showing current ammo and max ammo.
     * @param currentAmmo         Current ammo in the item
     * @param maxAmmo             Maximum ammo capacity
     * @param translationKey      Translation key for the base text (for localization)
     * @param styleBaseKey        Style for the main text
     * @param styleAmmoKey        Style for the current ammo value
     * @param styleMaxAmmoKey     Style for the max ammo value
     * @return Formatted MutableComponent for tooltip display
     */
    public static MutableComponent getAmmoModifier(
            int currentAmmo, int maxAmmo,
            String translationKey,
            ChatFormatting styleBaseKey,
            ChatFormatting styleAmmoKey,
            ChatFormatting styleMaxAmmoKey
    ) {
        MutableComponent text;
        // There is no separator between the base text and the number. With currentAmmo 3 and
        // maxAmmo 6 the result reads as translated text followed by "3 / 6", so any spacing must
        // come from the translation.
        text = Component.m_237115_(translationKey).m_130940_(styleBaseKey); // Base translation text
        text.m_7220_(Component.m_237113_(currentAmmo + "").m_130940_(styleAmmoKey)); // Current ammo
        text.m_7220_(Component.m_237113_(" / " + maxAmmo).m_130940_(styleMaxAmmoKey)); // Max ammo
        return text;
    }

    /**
     * Checks if player is in hunter faction
     * @param player to check
     * @return boolean
     */
    public static boolean isPlayerHunter(Player player) {
        // The vampire check runs first, so a player with levels on both sides counts only as a
        // vampire here.
        return checkFactionForPlayer(player).equals("hunter");
    }

    /**
     * Checks if player is in vampire faction
     * @param player to check
     * @return boolean
     */
    public static boolean isPlayerVampire(Player player) {
        return checkFactionForPlayer(player).equals("vampire");
    }

    /**
     * Detects if the given player is currently a hunter or a vampire.
     * @param player The player to check.
     * @return String: "hunter", "vampire", or "none"
     */
    public static String checkFactionForPlayer(Player player) {
        // Try to get vampire player
        LazyOptional<IVampirePlayer> vampirePlayerOpt = VampirismAPI.getVampirePlayer(player);
        if (vampirePlayerOpt.isPresent()) {
            // isPresent was checked just above, so this exception can only come from the
            // capability becoming absent in between.
            IVampirePlayer vampirePlayer = vampirePlayerOpt.orElseThrow(
                    () -> new IllegalStateException("Vampire player expected but not present")
            );
            // A level of 0 does not count as membership, so the check falls through to the hunter
            // side and finally to "none".
            if (vampirePlayer.getLevel() > 0) {
                return "vampire";
            }
        }
        // Try to get hunter player
        LazyOptional<IHunterPlayer> hunterPlayerOpt = VampirismAPI.getHunterPlayer(player);
        if (hunterPlayerOpt.isPresent()) {
            IHunterPlayer hunterPlayer = hunterPlayerOpt.orElseThrow(
                    () -> new IllegalStateException("Hunter player expected but not present")
            );
            if (hunterPlayer.getLevel() > 0) {
                return "hunter";
            }
        }
        return "none";
    }

    /**
     * Plays the given sound at the player's position with full volume and normal pitch.
     * @param level  The level (world) in which to play the sound.
     * @param player The player from whose position the sound will play.
     * @param event  The sound to play.
     */
    public static void playSound(Level level, Player player, SoundEvent event) {
        // In vanilla Level.playSound the player argument is excluded from the server's broadcast,
        // so that player hears the sound only if it is also played on their client.
        level.m_6263_(
                player,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                event, SoundSource.PLAYERS, 1.0F, 1.0F
        );
    }

    /**
     * Plays the given sound at the player's position with the given volume and pitch.
     * @param level    The level (world) in which to play the sound.
     * @param player   The player from whose position the sound will play.
     * @param event    The sound to play.
     * @param volume   The volume of the sound.
     * @param pitch    The pitch of the sound.
     */
    public static void playSound(Level level, Player player, SoundEvent event, float volume, float pitch) {
        // Volume and pitch are passed through without range checks; the other overload uses 1.0F
        // for both.
        level.m_6263_(
                player,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                event, SoundSource.PLAYERS, volume, pitch
        );
    }
}
