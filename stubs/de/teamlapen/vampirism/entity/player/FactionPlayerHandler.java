// Stand-in for Vampirism's faction handling (not the real Vampirism): which faction a player belongs to, and a vampire's blood.
package de.teamlapen.vampirism.entity.player;

import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;
import de.teamlapen.vampirism.api.entity.player.IFactionPlayer;
import de.teamlapen.vampirism.api.entity.player.IFactionPlayerHandler;
import de.teamlapen.vampirism.api.entity.player.hunter.IHunterPlayer;
import de.teamlapen.vampirism.api.entity.player.vampire.IVampirePlayer;
import de.teamlapen.vampirism.entity.vampire.DrinkBloodContext;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

public class FactionPlayerHandler implements IFactionPlayerHandler {
    private static final Map<Player, FactionPlayerHandler> HANDLERS = new WeakHashMap<>();
    private static final int MAX_BLOOD = 20;

    private final Player player;
    private IFactionPlayer<?> current;

    private FactionPlayerHandler(Player player) {
        this.player = player;
    }

    public static FactionPlayerHandler get(Player player) {
        return HANDLERS.computeIfAbsent(player, FactionPlayerHandler::new);
    }

    @Override
    public Optional<? extends IFactionPlayer<?>> getCurrentFactionPlayer() {
        return Optional.ofNullable(current);
    }

    @Override
    public boolean joinFaction(IPlayableFaction<?> faction) {
        if (faction == null) {
            current = null;
        } else if (faction.getID().equals(VReference.VAMPIRE_FACTION_ID)) {
            current = new VampirePlayer();
        } else if (faction.getID().equals(VReference.HUNTER_FACTION_ID)) {
            current = new HunterPlayer();
        } else {
            return false;
        }
        return true;
    }

    public Optional<IVampirePlayer> getVampirePlayer() {
        return current instanceof IVampirePlayer vampire ? Optional.of(vampire) : Optional.empty();
    }

    private class VampirePlayer implements IVampirePlayer {
        private int blood = MAX_BLOOD / 2;

        @Override
        public IPlayableFaction<IVampirePlayer> getFaction() {
            return VReference.VAMPIRE_FACTION;
        }

        @Override
        public Player asEntity() {
            return player;
        }

        @Override
        public int getBloodLevel() {
            return blood;
        }

        /**
         * Only the blood level changes, capped at 20, and saturationMod and drinkContext are
         * ignored. Vampirism's vampire player applies saturationMod to its blood stats.
         */
        @Override
        public void drinkBlood(int amount, float saturationMod, DrinkBloodContext drinkContext) {
            blood = Math.min(MAX_BLOOD, blood + amount);
        }

        @Override
        public boolean useBlood(int amount, boolean allowPartial) {
            if (blood >= amount) {
                blood -= amount;
                return true;
            }
            if (allowPartial) {
                blood = 0;
                return true;
            }
            return false;
        }
    }

    private class HunterPlayer implements IHunterPlayer {
        @Override
        public IPlayableFaction<IHunterPlayer> getFaction() {
            return VReference.HUNTER_FACTION;
        }

        @Override
        public Player asEntity() {
            return player;
        }
    }
}
