// Stands in for the game's ClientTooltipComponent.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public interface ClientTooltipComponent
{
    int m_142103_();

    int m_142069_(Font font);

    void m_183452_(Font font, int x, int y, GuiGraphics graphics);
}
