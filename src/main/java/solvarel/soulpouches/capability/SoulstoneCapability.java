/*
 * Per-player queue of pouch data tags, filled on death, moved to the new player on clone and
 * drained on respawn.
 */
package solvarel.soulpouches.capability;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;

@AutoRegisterCapability
public class SoulstoneCapability
{
    private final ArrayList<CompoundTag> pouchTags;

    public SoulstoneCapability()
    {
        pouchTags = new ArrayList<>();
    }

    public void addNewSoulstone(CompoundTag pouchTag)
    {
        pouchTags.add(pouchTag);
    }

    /**
     * Drains the queue: the snapshot is taken before clear(), so a second call returns an empty
     * list, and the list from Stream.toList is unmodifiable.
     */
    public List<CompoundTag> retrieveAllSoulstoneTags()
    {
        List<CompoundTag> tags = pouchTags.stream().toList();
        pouchTags.clear();
        return tags;
    }

    void writeToNBT(ListTag tag)
    {
        tag.addAll(pouchTags);
    }

    /**
     * Appends to the current entries without clearing them first.
     */
    void readFromNBT(ListTag tag)
    {
        for (int i = 0; i < tag.size(); ++i)
        {
            pouchTags.add(tag.m_128728_(i));
        }
    }
}
