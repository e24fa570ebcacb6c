/*
 * Runs a one-slot machine that turns a human heart held in its slot into blood fluid over time and
 * keeps clients up to date. On each server tick with a heart present, tick counts up until the
 * configured fill rate is reached. It then adds a fixed amount of blood to the tank only if the
 * whole amount fits, and resets the counter; the heart itself is never removed by this code.
 * Inventory, tank and counter are saved together and read back in loadAdditional, which also
 * handles client update tags. syncData marks the block dirty, sends a block-entity packet to every
 * player in the level and refreshes any open generator menu bound to this entity.
 */
package de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock;

import com.mojang.logging.LogUtils;

import de.ObdaZo.create_vampirism.Inits.BlockEntities;
import de.obdazo.create_vampirism.config.ModConfig;
import de.teamlapen.vampirism.core.ModFluids;
import de.teamlapen.vampirism.core.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class BloodGeneratorTileEntity extends BlockEntity implements MenuProvider {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * A single slot that accepts only a human heart or an empty stack and holds at most one item.
     * Only setStackInSlot marks the block entity changed here.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return stack.isEmpty() || stack.getItem().equals(ModItems.HUMAN_HEART.get());
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }

        @Override
        public void setStackInSlot(int slot, @NotNull ItemStack stack) {
            super.setStackInSlot(slot, stack);
            BloodGeneratorTileEntity.this.setChanged();
        }

        @Override
        public CompoundTag serializeNBT(HolderLookup.Provider registries) {
            CompoundTag tag = super.serializeNBT(registries);
            if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                LOGGER.info("Serializing inventory: {}", tag);
            }
            return tag;
        }

        @Override
        public void deserializeNBT(HolderLookup.Provider registries, CompoundTag nbt) {
            if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                LOGGER.info("Deserializing inventory: {}", nbt);
            }
            super.deserializeNBT(registries, nbt);
        }
    };
    /**
     * Capacity is read from config once, when the entity is built, so a later config change does
     * not resize existing tanks. Any content change marks the block dirty and, on the server only,
     * pushes a sync.
     */
    private final FluidTank tank = new FluidTank(ModConfig.MAX_FILL_AMOUNT.get()) {
        @Override
        protected void onContentsChanged() {
            BloodGeneratorTileEntity.this.setChanged();
            if (BloodGeneratorTileEntity.this.level != null && !BloodGeneratorTileEntity.this.level.isClientSide) {
                BloodGeneratorTileEntity.this.syncData();
            }
        }
    };

    /**
     * Gives the menu the tank's live amount at index 0 and capacity at index 1. set ignores
     * writes, so both values always come straight from the tank.
     */
    private final ContainerData data = new SimpleContainerData(2) {
        @Override
        public int get(int index) {
            switch (index) {
                case 0: return BloodGeneratorTileEntity.this.tank.getFluidAmount();
                case 1: return BloodGeneratorTileEntity.this.tank.getCapacity();
                default: return 0;
            }
        }

        @Override
        public void set(int index, int value) { }

        @Override
        public int getCount() { return 2; }
    };

    /**
     * Ticks counted while a heart is present; it is saved so that progress toward the next fill
     * survives a reload.
     */
    private int tickCounter = 0;
    /**
     * These are the same objects as inventory and tank, exposed through the handler interfaces.
     */
    private IFluidHandler fluidHandler = tank;
    private IItemHandler itemHandler = inventory;

    public BloodGeneratorTileEntity(BlockPos pos, BlockState state) {
        super(BlockEntities.BLOOD_GENERATOR_ENTITY.get(), pos, state);
    }

    public void tick() {
        if (this.level == null || this.level.isClientSide) return;

        ItemStack heart = inventory.getStackInSlot(0);
        boolean hasHeart = !heart.isEmpty() && heart.getItem().equals(ModItems.HUMAN_HEART.get());

        // Example: with FILL_RATE 20 the counter climbs from 0 to 20 over 20 ticks, and on the
        // 21st tick the fill runs, so one fill happens every FILL_RATE + 1 ticks.
        if (hasHeart && tickCounter >= ModConfig.FILL_RATE.get()) {
            FluidStack blood = new FluidStack(ModFluids.BLOOD.get(), ModConfig.FILL_AMOUNT.get());
            // Simulating first prevents partial fills. With 900 of 1000 stored and FILL_AMOUNT
            // 200, the simulation returns 100, which does not match, so nothing is added.
            int filled = tank.fill(blood, IFluidHandler.FluidAction.SIMULATE);
            if (filled == blood.getAmount()) {
                tank.fill(blood, IFluidHandler.FluidAction.EXECUTE);
                syncData();
            }
            // The reset happens even when nothing was added, so a full tank only retries after
            // another full wait.
            tickCounter = 0;
        } else if (hasHeart) {
            tickCounter++;
            syncData();
        }
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.translatable("block.create_vampirism.blood_generator.displayname");
    }

    public FluidTank getTank() {
        return tank;
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int id, @NotNull Inventory playerInventory, @NotNull Player player) {
        return new BloodGeneratorMenu(id, playerInventory, this);
    }

    public IItemHandler getInventory() {
        return inventory;
    }

    public ContainerData getData() {
        return data;
    }

    /**
     * 64.0 is eight blocks squared, measured from the block's centre. The check fails if this
     * entity is no longer the one stored at its position.
     */
    public boolean stillValid(Player player) {
        if (level == null || level.getBlockEntity(worldPosition) != this) return false;
        return player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64.0;
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, @NotNull HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // These keys must match the ones read back in loadAdditional.
        tag.put("inventory", inventory.serializeNBT(registries));
        tag.put("tank", tank.writeToNBT(registries, new CompoundTag()));
        tag.putInt("tickCounter", tickCounter);
        if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
            LOGGER.info("Saving BloodGeneratorTileEntity: inventory={}, tank={}, tickCounter={}", inventory.getStackInSlot(0), tank.getFluidAmount(), tickCounter);
        }
    }

    @Override
    public void loadAdditional(@NotNull CompoundTag tag, @NotNull HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
            LOGGER.info("Loading BloodGeneratorTileEntity: NBT={}", tag);
        }
        // A missing key leaves the current contents untouched. A missing counter reads as 0,
        // because CompoundTag.getInt returns 0 for absent keys.
        if (tag.contains("inventory")) {
            inventory.deserializeNBT(registries, tag.getCompound("inventory"));
            if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                LOGGER.info("Loaded inventory: {}", inventory.getStackInSlot(0));
            }
        } else if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
            LOGGER.info("No inventory tag found in NBT");
        }
        if (tag.contains("tank")) {
            tank.readFromNBT(registries, tag.getCompound("tank"));
            if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                LOGGER.info("Loaded tank: {}", tank.getFluidAmount());
            }
        } else if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
            LOGGER.info("No tank tag found in NBT");
        }
        tickCounter = tag.getInt("tickCounter");
        if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
            LOGGER.info("Loaded tickCounter: {}", tickCounter);
        }
        // Runs only on the server. On the client this method is reached through handleUpdateTag
        // and must not send packets.
        if (level != null && !level.isClientSide) {
            syncData();
        }
    }

    public IFluidHandler getFluidHandler() {
        return fluidHandler;
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }

    // Pushes the current state to all clients and refreshes open generator menus
    private void syncData() {
        // Clients never send; all syncing comes from the server side.
        if (level == null || level.isClientSide) return;
        setChanged();
        level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
        ClientboundBlockEntityDataPacket packet = getUpdatePacket();
        // The packet goes to every player in the level, not only those near the block.
        if (packet != null) {
            for (Player player : level.players()) {
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.connection.send(packet);
                }
            }
        }
        // Only menus opened on this exact entity are refreshed, so the amounts shown in their
        // container data update at once.
        for (Player player : level.players()) {
            if (player.containerMenu instanceof BloodGeneratorMenu menu && menu.getTileEntity() == this) {
                menu.broadcastChanges();
            }
        }
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(@NotNull HolderLookup.Provider registries) {
        // The update tag is the full saved data, inventory, tank and counter included, so the
        // client mirrors the server state.
        return saveWithoutMetadata(registries);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) {
        // Applies the received tag through loadAdditional. Its sync step is skipped because the
        // level is client side.
        super.handleUpdateTag(tag, registries);
        loadAdditional(tag, registries);
    }
}
