// Stand-in for NeoForge's fluid stack (not the real NeoForge): a fluid and an amount in mB, saved to NBT.
package net.neoforged.neoforge.fluids;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);

    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public boolean isEmpty() {
        return this == EMPTY || fluid == Fluids.EMPTY || amount <= 0;
    }

    public Fluid getFluid() {
        return isEmpty() ? Fluids.EMPTY : fluid;
    }

    public boolean is(Fluid other) {
        return getFluid() == other;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        if (this != EMPTY) this.amount = amount;
    }

    public void grow(int amount) {
        setAmount(this.amount + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public FluidStack copy() {
        return copyWithAmount(getAmount());
    }

    public FluidStack copyWithAmount(int amount) {
        return isEmpty() ? EMPTY : new FluidStack(fluid, amount);
    }

    public static boolean isSameFluidSameComponents(FluidStack a, FluidStack b) {
        // Compares only the fluid; NeoForge's version also requires equal data components.
        return a.getFluid() == b.getFluid();
    }

    /**
     * An empty stack is still written here, whereas NeoForge's save throws for an empty stack.
     */
    public CompoundTag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.FLUID.getKey(getFluid()).toString());
        tag.putInt("amount", getAmount());
        return tag;
    }

    public static FluidStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        if (!tag.contains("id")) return EMPTY;
        Fluid fluid = BuiltInRegistries.FLUID.get(ResourceLocation.parse(tag.getString("id")));
        return fluid == null ? EMPTY : new FluidStack(fluid, tag.getInt("amount"));
    }

    @Override
    public String toString() {
        return getAmount() + " mB " + getFluid();
    }
}
