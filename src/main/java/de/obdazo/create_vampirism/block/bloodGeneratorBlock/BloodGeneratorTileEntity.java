package de.obdazo.create_vampirism.block.bloodGeneratorBlock;

import com.mojang.logging.LogUtils;

import de.obdazo.create_vampirism.block.modBlockEntities;
import de.obdazo.create_vampirism.config.ModConfig;
import de.teamlapen.vampirism.core.ModFluids;
import de.teamlapen.vampirism.core.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class BloodGeneratorTileEntity extends BlockEntity implements MenuProvider {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return stack.m_41619_() || stack.m_41720_().equals(ModItems.HUMAN_HEART.get());
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }

        @Override
        public void setStackInSlot(int slot, @NotNull ItemStack stack) {
            super.setStackInSlot(slot, stack);
            BloodGeneratorTileEntity.this.m_6596_();
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = super.serializeNBT();
            if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                LOGGER.info("Serializing inventory: {}", tag);
            }
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                LOGGER.info("Deserializing inventory: {}", nbt);
            }
            super.deserializeNBT(nbt);
        }
    };
    private final FluidTank tank = new FluidTank(ModConfig.MAX_FILL_AMOUNT.get()) {
        @Override
        protected void onContentsChanged() {
            BloodGeneratorTileEntity.this.m_6596_();
            if (BloodGeneratorTileEntity.this.f_58857_ != null && !BloodGeneratorTileEntity.this.f_58857_.f_46443_) {
                BloodGeneratorTileEntity.this.syncData();
            }
        }
    };

    private final ContainerData data = new SimpleContainerData(2) {
        @Override
        public int m_6413_(int index) {
            switch (index) {
                case 0: return BloodGeneratorTileEntity.this.tank.getFluidAmount();
                case 1: return BloodGeneratorTileEntity.this.tank.getCapacity();
                default: return 0;
            }
        }

        @Override
        public void m_8050_(int index, int value) { }

        @Override
        public int m_6499_() { return 2; }
    };

    private int tickCounter = 0;
    private LazyOptional<IFluidHandler> fluidHandler = LazyOptional.of(() -> tank);
    private LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> inventory);

    public BloodGeneratorTileEntity(BlockPos pos, BlockState state) {
        super(modBlockEntities.BLOOD_GENERATOR_ENTITY.get(), pos, state);
    }

    public void tick() {
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;

        ItemStack heart = inventory.getStackInSlot(0);
        boolean hasHeart = !heart.m_41619_() && heart.m_41720_().equals(ModItems.HUMAN_HEART.get());

        if (hasHeart && tickCounter >= ModConfig.FILL_RATE.get()) {
            FluidStack blood = new FluidStack((Fluid) ModFluids.BLOOD.get(), ModConfig.FILL_AMOUNT.get());
            int filled = tank.fill(blood, IFluidHandler.FluidAction.SIMULATE);
            if (filled == blood.getAmount()) {
                tank.fill(blood, IFluidHandler.FluidAction.EXECUTE);
                syncData();
            }
            tickCounter = 0;
        } else if (hasHeart) {
            tickCounter++;
            syncData();
        }
    }

    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237115_("block.create_vampirism.blood_generator.displayname");
    }

    public FluidTank getTank() {
        return tank;
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int id, @NotNull Inventory playerInventory, @NotNull Player player) {
        return new BloodGeneratorMenu(id, playerInventory, this);
    }

    public IItemHandler getInventory() {
        return inventory;
    }

    public ContainerData getData() {
        return data;
    }

    public boolean stillValid(Player player) {
        if (f_58857_ == null || f_58857_.m_7702_(f_58858_) != this) return false;
        return player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("inventory", inventory.serializeNBT());
        tag.m_128365_("tank", tank.writeToNBT(new CompoundTag()));
        tag.m_128405_("tickCounter", tickCounter);
        if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
            LOGGER.info("Saving BloodGeneratorTileEntity: inventory={}, tank={}, tickCounter={}", inventory.getStackInSlot(0), tank.getFluidAmount(), tickCounter);
        }
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
            LOGGER.info("Loading BloodGeneratorTileEntity: NBT={}", tag);
        }
        if (tag.m_128441_("inventory")) {
            inventory.deserializeNBT(tag.m_128469_("inventory"));
            if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                LOGGER.info("Loaded inventory: {}", inventory.getStackInSlot(0));
            }
        } else if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
            LOGGER.info("No inventory tag found in NBT");
        }
        if (tag.m_128441_("tank")) {
            tank.readFromNBT(tag.m_128469_("tank"));
            if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                LOGGER.info("Loaded tank: {}", tank.getFluidAmount());
            }
        } else if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
            LOGGER.info("No tank tag found in NBT");
        }
        tickCounter = tag.m_128451_("tickCounter");
        if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
            LOGGER.info("Loaded tickCounter: {}", tickCounter);
        }
        if (f_58857_ != null && !f_58857_.f_46443_) {
            syncData();
        }
    }

    public LazyOptional<IFluidHandler> getFluidHandler() {
        return fluidHandler;
    }

    public LazyOptional<IItemHandler> getItemHandler() {
        return itemHandler;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            return fluidHandler.cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return itemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        fluidHandler.invalidate();
        itemHandler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        fluidHandler = LazyOptional.of(() -> tank);
        itemHandler = LazyOptional.of(() -> inventory);
    }

    // Pushes the current state to all clients and refreshes open generator menus
    private void syncData() {
        if (f_58857_ == null || f_58857_.f_46443_) return;
        m_6596_();
        f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
        ClientboundBlockEntityDataPacket packet = getUpdatePacket();
        if (packet != null) {
            for (Player player : f_58857_.m_6907_()) {
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.f_8906_.m_9829_(packet);
                }
            }
        }
        for (Player player : f_58857_.m_6907_()) {
            if (player.f_36096_ instanceof BloodGeneratorMenu menu && menu.getTileEntity() == this) {
                menu.m_38946_();
            }
        }
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        return m_187482_();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        m_142466_(tag);
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return getUpdatePacket();
    }
}
