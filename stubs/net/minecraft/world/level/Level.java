// Stand-in for Minecraft's level (not the real game): block states, block entities and entities, ticked together; keeps the sounds and particles it was asked to play.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level {
    public final boolean isClientSide;
    private final RandomSource random;
    private final DamageSources damageSources = new DamageSources();
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long dayTime;
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public int blockUpdates;

    public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    protected Level(boolean isClientSide, RandomSource random) {
        this.isClientSide = isClientSide;
        this.random = random;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Sets a block: the old block's onRemove, the new block's onPlace, then its block entity, as a chunk does. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (!isClientSide) {
            old.onRemove(this, pos, state, false);
            state.onPlace(this, pos, old, false);
        } else if (!old.is(state.getBlock())) {
            removeBlockEntity(pos);
        }
        if (state.hasBlockEntity()) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity == null) {
                blockEntity = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
                if (blockEntity != null) setBlockEntity(blockEntity);
            } else {
                blockEntity.setBlockState(state);
            }
        }
        // Flags are not read, so no neighbour updates run and every change only counts up
        // blockUpdates. In vanilla, the flag bits decide neighbour updates and client sync.
        sendBlockUpdated(pos, old, state, flags);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Always puts air and ignores isMoving, while vanilla leaves the spot's fluid block in
        // place.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        // Stored even if the block there has no block entity, and a replaced one is not marked
        // removed; vanilla's chunk does both.
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.setRemoved();
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public List<? extends Player> players() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle);
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        blockUpdates++;
    }

    /** Sends an entity event to the clients; no client is connected to the stand-in's levels. */
    public void broadcastEntityEvent(Entity entity, byte id) {
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    /** One game tick: time, block entity tickers, then entities. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        dayTime++;
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = getBlockState(blockEntity.getBlockPos());
            if (blockEntity.isRemoved() || !(state.getBlock() instanceof EntityBlock entityBlock)) continue;
            // The ticker is looked up on every tick, while vanilla fetches it once when the block
            // entity is set.
            BlockEntityTicker ticker = entityBlock.getTicker(this, state, blockEntity.getType());
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
