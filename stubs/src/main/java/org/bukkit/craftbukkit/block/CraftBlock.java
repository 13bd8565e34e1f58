// Stand-in for CraftBukkit's CraftBlock.
package org.bukkit.craftbukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.CraftChunk;

public class CraftBlock implements Block
{
    private final World world;
    private final int   x;
    private final int   y;
    private final int   z;
    
    public CraftBlock(CraftChunk chunk, int x, int y, int z)
    {
        this.world = chunk.getWorld();
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    public int getTypeId()
    {
        return world.getBlockTypeIdAt(x, y, z);
    }
    
    public Material getType()
    {
        return Material.getMaterial(getTypeId());
    }
    
    /**
     * Ignores applyPhysics and always returns true; CraftBukkit applies physics when asked.
     */
    public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics)
    {
        world.setBlockTypeIdAndDataAt(x, y, z, type, data);
        return true;
    }
}
