/*
 * Container that pairs the generator's one machine slot (menu slot 0, backed by the tile entity's
 * item handler) with the player's inventory in slots 1–36. It adds the tile entity's ContainerData
 * as data slots, so the screen can read the fluid amount at index 0 and the capacity at index 1.
 * Shift-clicks move items only between slot 0 and the player's slots.
 */
package de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock;

import de.ObdaZo.create_vampirism.Inits.Menus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

public class BloodGeneratorMenu extends AbstractContainerMenu {
    private final BloodGeneratorTileEntity tileEntity;
    private final ContainerData data;

    public BloodGeneratorMenu(int windowId, Inventory playerInventory, BloodGeneratorTileEntity tileEntity) {
        super(Menus.BLOOD_GENERATOR_MENU.get(), windowId);
        this.tileEntity = tileEntity;
        this.data = tileEntity.getData();

        // Generator slot (takes the heart)
        this.addSlot(new SlotItemHandler(tileEntity.getInventory(), 0, 80, 35));

        // Player inventory and hotbar
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The main inventory uses player indices 9–35. For row 1, col 2 that is index 20,
                // drawn at x 44, y 102.
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar uses player indices 0–8, which become menu slots 28–36.
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }

        // Registering the data slots lets the menu send changed values to the client, so the two
        // getters below return the last values received there.
        this.addDataSlots(data);
    }

    public BloodGeneratorTileEntity getTileEntity() {
        return tileEntity;
    }

    public int getFluidAmount() {
        return data.get(0);
    }

    public int getTankCapacity() {
        return data.get(1);
    }

    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // The reverse search starts from the last slot, so the hotbar fills before the main
        // inventory.
        if (index == 0) {
            if (!this.moveItemStackTo(stack, 1, this.slots.size(), true)) return ItemStack.EMPTY;
        } else if (!this.moveItemStackTo(stack, 0, 1, false)) {
            return ItemStack.EMPTY;
        }

        // moveItemStackTo shrank the stack in place, so an empty stack means all of it was moved.
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // A non-empty result makes the caller repeat the move while the slot still holds the same
        // item. EMPTY ends it.
        return original;
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        return tileEntity.stillValid(player);
    }
}
