package de.obdazo.create_vampirism.block.BloodFillingStationBlock;

import com.mojang.logging.LogUtils;

import de.obdazo.create_vampirism.block.modBlockEntities;
import de.obdazo.create_vampirism.config.ModConfig;
import de.teamlapen.vampirism.core.ModFluids;
import de.teamlapen.vampirism.core.ModItems;
import de.teamlapen.vampirism.fluids.BloodHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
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

public class BloodFillingStationBlockEntity extends BlockEntity implements IFluidHandler {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final FluidTank tank = new FluidTank(1000);
    private LazyOptional<IFluidHandler> fluidHandler = LazyOptional.of(() -> tank);
    private final ItemStackHandler inventory = new ItemStackHandler(1) {

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return stack.m_41619_() || stack.m_41720_().equals(Items.f_42590_) || stack.m_41720_().equals(ModItems.BLOOD_BOTTLE.get());
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }

        @Override
        protected void onContentsChanged(int slot) {
            BloodFillingStationBlockEntity.this.m_6596_();
            if (BloodFillingStationBlockEntity.this.f_58857_ != null && !BloodFillingStationBlockEntity.this.f_58857_.f_46443_) {
                BloodFillingStationBlockEntity.this.f_58857_.m_7260_(BloodFillingStationBlockEntity.this.m_58899_(),
                        BloodFillingStationBlockEntity.this.m_58900_(),
                        BloodFillingStationBlockEntity.this.m_58900_(), 3);
                if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get())
                    LOGGER.info("Inventory slot {} changed to: {}", slot, this.getStackInSlot(slot));
            }
        }
    };


    public BloodFillingStationBlockEntity(BlockPos pos, BlockState state) {
        super(modBlockEntities.BLOOD_FILLING_STATION_ENTITY.get(), pos, state);

        if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get())
            LOGGER.info("BloodFillingStationEntity erstellt an {}", pos);
    }

    /**
     * Returns the inventory handler for this station.
     * @return Storage Item Handler
     */
    public IItemHandler getInventory() {
        return inventory;
    }

    public ItemStack getItemInSlot() {
        return inventory.getStackInSlot(0);
    }


    private int tickCounter = 0;
    private final int processingTime = ModConfig.PROCESSING_TIME.get();

    private boolean processing = false;

    private final int bloodConsumption = ModConfig.BLOOD_AMOUNT_PER_BOTTLE.get();


    /**
     * Handles the filling process of the blood bottles.<br>
     * The filling of the bottle will only be triggered when the following conditions are met:
     * <ul>
     * <li> The Fluid Tank must contain at least the amount of blood that is
     *      needed to fill a bottle of blood ({@link ModConfig})
     * <li> In the internal Inventory the first slot must contain a airbottle ({@link Items#f_42590_})
     * </ul>
     */
    public void tick() {
        if (f_58857_ instanceof ServerLevel serverLevel && !f_58857_.f_46443_) {
            if (inventory.getStackInSlot(0).m_41720_().equals(Items.f_42590_) && validBloodInTank()) {
                processing = true;
            }

            if (!stillValid()) {
                processing = false;
                tickCounter = 0;
            }

            if (tickCounter >= processingTime && stillValid()) {
                processing = false;
                tickCounter = 0;

                ItemStack bloodBottle = fillBottle(new ItemStack(ModItems.BLOOD_BOTTLE.get()));

                inventory.setStackInSlot(0, bloodBottle);
            }

            if(processing && stillValid())
                tickCounter++;

        }
    }

    /**
     * Checks if the conditions for the filling process still apply.
     * @return Check if there is still a bottle in the slot and blood is in the tank.
     */
    private boolean stillValid() {
        return inventory.getStackInSlot(0).m_41720_().equals(Items.f_42590_) && validBloodInTank();
    }

    /**
     * Checks if a valid fluid amout of blood is in the tank.
     * @return has min. blood to fill a bottle in tank.
     */
    private boolean validBloodInTank() {
        FluidStack blood = tank.getFluid();
        return blood.getFluid() == ModFluids.BLOOD.get() && tank.getFluidAmount() >= bloodConsumption;
    }


    /**
     * Fills a blood bottle stack with blood and drains the tank.
     * @param bottle The ItemStack with the blood bottle
     * @return The Item stack enriched with blood.
     */
    private ItemStack fillBottle(ItemStack bottle) {
        FluidStack blood = this.tank.getFluid();
        if (blood.getFluid() == ModFluids.BLOOD.get() && blood.getAmount() >= bloodConsumption && bottle.m_41720_().equals(ModItems.BLOOD_BOTTLE.get())) {
            BloodHelper.fill(bottle, 900, IFluidHandler.FluidAction.EXECUTE);
            this.tank.drain(bloodConsumption, IFluidHandler.FluidAction.EXECUTE);
        }
        return bottle;
    }


    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("inventory", inventory.serializeNBT());
        tag.m_128365_("tank", this.tank.writeToNBT(new CompoundTag()));
        tag.m_128405_("tickCounter", this.tickCounter);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        inventory.deserializeNBT(tag.m_128469_("inventory"));
        this.tank.readFromNBT(tag.m_128469_("tank"));
        this.tickCounter = tag.m_128451_("tickCounter");
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        final CompoundTag tag = super.m_5995_();
        tag.m_128365_("inventory", inventory.serializeNBT());
        tag.m_128365_("tank", this.tank.writeToNBT(new CompoundTag()));
        return tag;
    }

    @Override
    public void handleUpdateTag(final CompoundTag tag) {
        super.handleUpdateTag(tag);
        inventory.deserializeNBT(tag.m_128469_("inventory"));
        this.tank.readFromNBT(tag.m_128469_("tank"));
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(final Connection net, final ClientboundBlockEntityDataPacket pkt) {
        this.handleUpdateTag(pkt.m_131708_());
    }



    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public @NotNull FluidStack getFluidInTank(int tankIdx) {
        return tank.getFluid();
    }

    @Override
    public int getTankCapacity(int tankIdx) {
        return tank.getCapacity();
    }

    @Override
    public boolean isFluidValid(int tankIdx, FluidStack stack) {
        return stack.getFluid() == ModFluids.BLOOD.get();
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.getFluid() == ModFluids.BLOOD.get()) {
            int filled = tank.fill(resource, action);
            if (filled > 0 && action == FluidAction.EXECUTE) {
                this.m_6596_();
                assert this.f_58857_ != null;
                if (!this.f_58857_.f_46443_) {
                    this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);

                }
            }
            return filled;
        }
        return 0;
    }

    @Override
    public @NotNull FluidStack drain(FluidStack resource, FluidAction action) {
        if (resource.getFluid() == ModFluids.BLOOD.get()) {
            FluidStack drained = tank.drain(resource.getAmount(), action);
            if (!drained.isEmpty() && action == FluidAction.EXECUTE) {
                this.m_6596_();
                assert this.f_58857_ != null;
                if (!this.f_58857_.f_46443_) {
                    this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);

                }
            }
            return drained;
        }
        return FluidStack.EMPTY;
    }

    @Override
    public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
        FluidStack drained = tank.drain(maxDrain, action);
        if (!drained.isEmpty() && action == FluidAction.EXECUTE) {
            this.m_6596_();
            assert this.f_58857_ != null;
            if (!this.f_58857_.f_46443_) {
                this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
            }
        }
        return drained;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            return fluidHandler.cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return LazyOptional.of(() -> inventory).cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        fluidHandler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        this.fluidHandler = LazyOptional.of(() -> tank);

    }

}
