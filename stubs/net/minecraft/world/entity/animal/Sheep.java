// Stand-in for Minecraft's sheep (not the real game): its wool colour picks its loot table.
package net.minecraft.world.entity.animal;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Sheep extends LivingEntity {
    private DyeColor color = DyeColor.WHITE;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    public DyeColor getColor() {
        return color;
    }

    public void setColor(DyeColor color) {
        this.color = color;
    }

    /**
     * Always by colour; a sheared sheep gets the plain sheep table in the game.
     */
    @Override
    public ResourceLocation getLootTable() {
        return ResourceLocation.withDefaultNamespace("entities/sheep/" + color.getName());
    }
}
