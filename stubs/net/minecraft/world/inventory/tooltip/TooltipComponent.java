// Stand-in for Minecraft's tooltip component (not the real game): marker for extra visual tooltip content.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
