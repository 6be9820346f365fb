// Stands in for the game's GuiGraphics: it renders nothing and prints each call.
package net.minecraft.client.gui;

import java.io.PrintStream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record GuiGraphics(PrintStream out)
{
    public void m_280256_(ItemStack stack, int x, int y, int seed)
    {
        out.printf("  item %s at %d,%d%n", stack, x, y);
    }

    /**
     * Prints even a count of one, which the game leaves undrawn.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y)
    {
        out.printf("  count %d at %d,%d%n", stack.m_41613_(), x, y);
    }

    public void m_280398_(ResourceLocation texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight)
    {
        out.printf("  blit %s [%d,%d %dx%d] at %d,%d%n", texture, (int) u, (int) v, width, height, x, y);
    }
}
