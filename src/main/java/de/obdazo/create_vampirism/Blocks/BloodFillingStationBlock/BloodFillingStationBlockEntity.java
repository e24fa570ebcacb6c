/*
 * Holds the station's state: a 1000-unit blood tank exposed through IFluidHandler and a one-slot
 * inventory for a single glass or blood bottle. On each server tick, tick() looks for a glass
 * bottle plus enough blood and counts ticks while both stay true. After the configured time it
 * replaces the glass bottle with a filled blood bottle and drains the tank by what was filled.
 * Changes to either store mark the entity dirty and send a block update whose tag, holding
 * inventory and tank, the client applies via handleUpdateTag. The tick counter is saved to disk
 * but never sent to clients.
 */
package de.ObdaZo.create_vampirism.Blocks.BloodFillingStationBlock;

import com.mojang.logging.LogUtils;

import de.ObdaZo.create_vampirism.Inits.BlockEntities;
import de.obdazo.create_vampirism.config.ModConfig;
import de.teamlapen.vampirism.core.ModFluids;
import de.teamlapen.vampirism.core.ModItems;
import de.teamlapen.vampirism.fluids.BloodHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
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
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class BloodFillingStationBlockEntity extends BlockEntity implements IFluidHandler {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * All fluid storage goes through this tank; the handler methods below add the blood-only check
     * and change notification on top of it.
     */
    private final FluidTank tank = new FluidTank(1000);
    private final ItemStackHandler inventory = new ItemStackHandler(1) {

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // An empty stack is accepted so the slot can be cleared; any item other than a glass
            // bottle or blood bottle is refused on insertion.
            return stack.isEmpty() || stack.getItem().equals(Items.GLASS_BOTTLE) || stack.getItem().equals(ModItems.BLOOD_BOTTLE.get());
        }

        @Override
        public int getSlotLimit(int slot) {
            // Caps the slot at one item, so each completed cycle turns exactly one glass bottle
            // into one blood bottle.
            return 1;
        }

        @Override
        protected void onContentsChanged(int slot) {
            BloodFillingStationBlockEntity.this.setChanged();
            // Only the server sends the update (flag 3 notifies neighbours and clients); the
            // client receives the new inventory through the update packet instead.
            if (BloodFillingStationBlockEntity.this.level != null && !BloodFillingStationBlockEntity.this.level.isClientSide) {
                BloodFillingStationBlockEntity.this.level.sendBlockUpdated(BloodFillingStationBlockEntity.this.getBlockPos(),
                        BloodFillingStationBlockEntity.this.getBlockState(),
                        BloodFillingStationBlockEntity.this.getBlockState(), 3);
                if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get())
                    LOGGER.info("Inventory slot {} changed to: {}", slot, this.getStackInSlot(slot));
            }
        }
    };


    public BloodFillingStationBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntities.BLOOD_FILLING_STATION_ENTITY.get(), pos, state);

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
    /**
     * Read from the config once, when the entity is constructed; a later config change affects
     * only entities constructed afterwards.
     */
    private final int processingTime = ModConfig.PROCESSING_TIME.get();

    /**
     * Not saved; after a load it is set again on the first tick with a glass bottle and enough
     * blood, while tickCounter resumes from its saved value.
     */
    private boolean processing = false;

    /**
     * Blood needed per bottle, also read once at construction; used both as the minimum tank level
     * and as the amount requested from BloodHelper.
     */
    private final int bloodConsumption = ModConfig.BLOOD_AMOUNT_PER_BOTTLE.get();


    /**
     * Handles the filling process of the blood bottles.<br>
     * The filling of the bottle will only be triggered when the following conditions are met:
     * <ul>
     * <li> The Fluid Tank must contain at least the amount of blood that is
     *      needed to fill a bottle of blood ({@link ModConfig})
     * <li> In the internal Inventory the first slot must contain a airbottle ({@link Items#GLASS_BOTTLE})
     * </ul>
     */
    public void tick() {
        if (level instanceof ServerLevel serverLevel && !level.isClientSide) {
            if (inventory.getStackInSlot(0).getItem().equals(Items.GLASS_BOTTLE) && validBloodInTank()) {
                processing = true;
            }

            // Removing the bottle or draining blood below bloodConsumption resets progress, so the
            // next bottle starts counting from zero.
            if (!stillValid()) {
                processing = false;
                tickCounter = 0;
            }

            // The check runs before the increment: with processingTime 20, ticks 1 to 20 raise the
            // counter to 20, and the bottle is filled on tick 21.
            if (tickCounter >= processingTime && stillValid()) {
                processing = false;
                tickCounter = 0;

                // A new blood bottle stack is filled rather than converting the glass bottle; the
                // glass bottle disappears when the slot is overwritten.
                ItemStack bloodBottle = fillBottle(new ItemStack(ModItems.BLOOD_BOTTLE.get()));

                // Setting the slot fires onContentsChanged, which marks the entity dirty and sends
                // the update that also carries the drained tank; fillBottle drains the FluidTank
                // directly, which sends nothing by itself.
                inventory.setStackInSlot(0, bloodBottle);
            }

            // Counting comes after the fill check, so a completed cycle leaves the counter at 0
            // rather than 1.
            if(processing && stillValid())
                tickCounter++;

        }
    }

    /**
     * Checks if the conditions for the filling process still apply.
     * @return Check if there is still a bottle in the slot and blood is in the tank.
     */
    private boolean stillValid() {
        // The same test that starts processing in tick(); once the slot holds a blood bottle it
        // fails, so no further filling happens until a glass bottle is inserted.
        return inventory.getStackInSlot(0).getItem().equals(Items.GLASS_BOTTLE) && validBloodInTank();
    }

    /**
     * Checks if a valid fluid amout of blood is in the tank.
     * @return has min. blood to fill a bottle in tank.
     */
    private boolean validBloodInTank() {
        FluidStack blood = tank.getFluid();
        // Compares the fluid by identity, so an empty tank or any other fluid fails regardless of
        // amount.
        return blood.getFluid() == ModFluids.BLOOD.get() && tank.getFluidAmount() >= bloodConsumption;
    }


    /**
     * Fills a blood bottle stack with blood and drains the tank.
     * @param bottle The ItemStack with the blood bottle
     * @return The Item stack enriched with blood.
     */
    private ItemStack fillBottle(ItemStack bottle) {
        FluidStack blood = this.tank.getFluid();
        // Rechecks tank and item itself, so a call with any other stack or too little blood
        // returns the stack unchanged.
        if (blood.getFluid() == ModFluids.BLOOD.get() && blood.getAmount() >= bloodConsumption && bottle.getItem().equals(ModItems.BLOOD_BOTTLE.get())) {
            int filled = BloodHelper.fill(bottle, bloodConsumption, IFluidHandler.FluidAction.EXECUTE);
            // Drains the amount BloodHelper reports as filled rather than bloodConsumption, so the
            // tank loses only blood that actually entered the bottle.
            this.tank.drain(filled, IFluidHandler.FluidAction.EXECUTE);
        }
        return bottle;
    }


    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, @NotNull HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("inventory", inventory.serializeNBT(registries));
        tag.put("tank", this.tank.writeToNBT(registries, new CompoundTag()));
        // Saving progress lets a partly counted bottle continue after a reload instead of
        // restarting.
        tag.putInt("tickCounter", this.tickCounter);
    }

    @Override
    public void loadAdditional(@NotNull CompoundTag tag, @NotNull HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("inventory"));
        this.tank.readFromNBT(registries, tag.getCompound("tank"));
        // A tag without tickCounter loads as 0, the same as a fresh entity.
        this.tickCounter = tag.getInt("tickCounter");
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(@NotNull HolderLookup.Provider registries) {
        // The client tag carries inventory and tank only; tickCounter stays on the server because
        // the client never ticks this entity.
        final CompoundTag tag = super.getUpdateTag(registries);
        tag.put("inventory", inventory.serializeNBT(registries));
        tag.put("tank", this.tank.writeToNBT(registries, new CompoundTag()));
        return tag;
    }

    @Override
    public void handleUpdateTag(final CompoundTag tag, final HolderLookup.Provider registries) {
        super.handleUpdateTag(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("inventory"));
        this.tank.readFromNBT(registries, tag.getCompound("tank"));
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // create(this) builds the packet from getUpdateTag, so this is what each sendBlockUpdated
        // call in this class delivers to clients.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(final Connection net, final ClientboundBlockEntityDataPacket pkt, final HolderLookup.Provider registries) {
        // Routes packet contents through handleUpdateTag so initial chunk data and later updates
        // are applied the same way.
        this.handleUpdateTag(pkt.getTag(), registries);
    }



    /**
     * The tankIdx argument is ignored below; every index maps to the single tank.
     */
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
        // Advertises blood only; fill enforces the same rule on its own.
        return stack.getFluid() == ModFluids.BLOOD.get();
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.getFluid() == ModFluids.BLOOD.get()) {
            int filled = tank.fill(resource, action);
            // SIMULATE or a zero fill changes nothing, so only a real fill marks the entity dirty
            // and syncs clients.
            if (filled > 0 && action == FluidAction.EXECUTE) {
                this.setChanged();
                assert this.level != null;
                if (!this.level.isClientSide) {
                    this.level.sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), 3);

                }
            }
            return filled;
        }
        return 0;
    }

    @Override
    public @NotNull FluidStack drain(FluidStack resource, FluidAction action) {
        if (resource.getFluid() == ModFluids.BLOOD.get()) {
            // For blood, only the requested amount matters; asking for 500 with 200 stored drains
            // and returns 200.
            FluidStack drained = tank.drain(resource.getAmount(), action);
            if (!drained.isEmpty() && action == FluidAction.EXECUTE) {
                this.setChanged();
                assert this.level != null;
                if (!this.level.isClientSide) {
                    this.level.sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), 3);

                }
            }
            return drained;
        }
        return FluidStack.EMPTY;
    }

    @Override
    public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
        // Unlike the FluidStack variant, this drains whatever the tank holds, with no fluid check.
        FluidStack drained = tank.drain(maxDrain, action);
        if (!drained.isEmpty() && action == FluidAction.EXECUTE) {
            this.setChanged();
            assert this.level != null;
            if (!this.level.isClientSide) {
                this.level.sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), 3);
            }
        }
        return drained;
    }

}
