// Stands in for the game's ClientBundleTooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.resources.ResourceLocation;

public class ClientBundleTooltip
{
    public static final ResourceLocation f_169863_ = new ResourceLocation("minecraft", "textures/gui/container/bundle.png");
}
