/*
 * Carries the item stacks a pouch tooltip shows; the client renderer reads them through getItems
 * to size and fill its grid.
 */
package solvarel.soulpouches.tooltip;

import java.util.List;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public class SoulPouchTooltip implements TooltipComponent {
    private final List<ItemStack> items;

    public SoulPouchTooltip(List<ItemStack> items) {
        this.items = items;
    }

    public List<ItemStack> getItems() {
        return items;
    }
}
