/*
 * Draws a pouch's contents on the client as a grid of slot backgrounds with item stacks and their
 * decorations, framed by border pieces cut from the bundle tooltip texture. The static handler
 * registers a factory that turns each SoulPouchTooltip into an instance built from its item list.
 * The constructor fixes the grid size from the list length. The size methods and the render method
 * all read those dimensions, so the reported box and the drawn grid agree.
 */
package solvarel.soulpouches.tooltip;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientBundleTooltip;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "soulpouches", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientSoulPouchTooltip implements ClientTooltipComponent {
    private static final int ITEMS_PER_ROW = 7;

    private final List<ItemStack> items;
    private final int gridWidth;
    private final int gridHeight;

    private ClientSoulPouchTooltip(List<ItemStack> items) {
        this.items = items;
        // Items fill rows of up to 7. For example, 9 items give a width of 7 and a height of
        // (9-1)/7+1 = 2. An empty list gives a width of 0 and a height of 1.
        this.gridWidth = Math.min(items.size(), ITEMS_PER_ROW);
        this.gridHeight = (items.size() - 1) / ITEMS_PER_ROW + 1;
    }

    @Override
    public int m_142103_() {
        // Rows step 20 pixels. Two rows give 2*20+2+4 = 46.
        return gridHeight * 20 + 2 + 4;
    }

    @Override
    public int m_142069_(final @NotNull Font font) {
        // Seven columns give 7*18+2 = 128. That spans the left border at x, the 18-pixel slots,
        // and the 1-pixel right border at width*18+1.
        return gridWidth * 18 + 2;
    }

    @Override
    public void m_183452_(final @NotNull Font font, int mouseX, int mouseY, final @NotNull GuiGraphics guiGraphics) {
        int index = 0;

        // The index advances row by row, so item i lands at column i%gridWidth and row
        // i/gridWidth. The +1 offsets keep the slots inside the left and top borders.
        for (int renderY = 0; renderY < gridHeight; renderY++) {
            for (int renderX = 0; renderX < gridWidth; renderX++) {
                int slotX = mouseX + renderX * 18 + 1;
                int slotY = mouseY + renderY * 20 + 1;

                renderSlot(slotX, slotY, index++, guiGraphics, font);
            }
        }

        drawBorder(mouseX, mouseY, gridWidth, gridHeight, guiGraphics);
    }

    private void renderSlot(int slotX, int slotY, int slotId, GuiGraphics guiGraphics, Font font) {
        // Slots past the end of the list, such as the 5 spare cells when 9 items fill a 7x2 grid,
        // get only the background.
        if (slotId >= items.size()) {
            blit(guiGraphics, slotX, slotY, Texture.SLOT);
        } else {
            ItemStack itemStack = items.get(slotId);
            blit(guiGraphics, slotX, slotY, Texture.SLOT);

            guiGraphics.m_280256_(itemStack, slotX + 1, slotY + 1, slotId);
            guiGraphics.m_280370_(font, itemStack, slotX + 1, slotY + 1);
        }
    }

    /**
     * Corners sit at the four extremes, one horizontal piece per column at the top and bottom
     * edges, and one vertical piece per row at the left and right edges.
     */
    private void drawBorder(int mouseX, int mouseY, int width, int height, GuiGraphics guiGraphics) {
        blit(guiGraphics, mouseX, mouseY, Texture.BORDER_CORNER_TOP);
        blit(guiGraphics, mouseX + width * 18 + 1, mouseY, Texture.BORDER_CORNER_TOP);
        for (int index = 0; index < width; index++) {
            blit(guiGraphics, mouseX + 1 + index * 18, mouseY, Texture.BORDER_HORIZONTAL_TOP);
            blit(guiGraphics, mouseX + 1 + index * 18, mouseY + height * 20, Texture.BORDER_HORIZONTAL_BOTTOM);
        }
        for (int index = 0; index < height; index++) {
            blit(guiGraphics, mouseX, mouseY + index * 20 + 1, Texture.BORDER_VERTICAL);
            blit(guiGraphics, mouseX + width * 18 + 1, mouseY + index * 20 + 1, Texture.BORDER_VERTICAL);
        }
        blit(guiGraphics, mouseX, mouseY + height * 20, Texture.BORDER_CORNER_BOTTOM);
        blit(guiGraphics, mouseX + width * 18 + 1, mouseY + height * 20, Texture.BORDER_CORNER_BOTTOM);
    }

    private void blit(GuiGraphics guiGraphics, int x, int y, Texture texture) {
        // Every piece is cut from ClientBundleTooltip.f_169863_, treated as a 128x128 sheet, using
        // the entry's source rectangle.
        guiGraphics.m_280398_(ClientBundleTooltip.f_169863_, x, y, 0, texture.x, texture.y, texture.w, texture.h, 128, 128);
    }

    /**
     * Each entry holds a source rectangle as x, y, width and height. The corner entries are the
     * first pixel of the matching horizontal strips.
     */
    enum Texture {
        SLOT(0, 0, 18, 20),
        BLOCKED_SLOT(0, 40, 18, 20),
        BORDER_VERTICAL(0, 18, 1, 20),
        BORDER_HORIZONTAL_TOP(0, 20, 18, 1),
        BORDER_HORIZONTAL_BOTTOM(0, 60, 18, 1),
        BORDER_CORNER_TOP(0, 20, 1, 1),
        BORDER_CORNER_BOTTOM(0, 60, 1, 1);

        public final int x;
        public final int y;
        public final int w;
        public final int h;

        Texture(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }

    /**
     * This runs on the mod bus and only on the client dist. It links the common SoulPouchTooltip
     * data to this renderer.
     */
    @SubscribeEvent
    public static void registerClientTooltip(RegisterClientTooltipComponentFactoriesEvent event) {
        event.register(SoulPouchTooltip.class, soulPouchTooltip -> new ClientSoulPouchTooltip(soulPouchTooltip.getItems()));
    }
}
