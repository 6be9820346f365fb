// Stands in for the game's TooltipComponent.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent
{
}
