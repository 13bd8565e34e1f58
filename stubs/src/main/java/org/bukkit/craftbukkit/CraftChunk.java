// Stand-in for CraftBukkit's CraftChunk.
package org.bukkit.craftbukkit;

import org.bukkit.World;

public class CraftChunk
{
    private final World world;
    
    public CraftChunk(World world)
    {
        this.world = world;
    }
    
    public World getWorld()
    {
        return world;
    }
}
