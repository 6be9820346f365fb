// Stands in for the game's Level: one side, and what lies on its ground.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;

public class Level
{
    public final boolean f_46443_;
    public final List<ItemEntity> groundItems = new ArrayList<>();
    public int groundExperience;

    public Level(boolean clientSide)
    {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_()
    {
        return f_46443_;
    }
}
