/*
 * Wraps a chunk block but reports the type id passed in rather than the world's current type, so
 * listeners see the type about to be placed.
 */
package im.mcft.McftFill.block;

import org.bukkit.Material;
import org.bukkit.craftbukkit.CraftChunk;
import org.bukkit.craftbukkit.block.CraftBlock;

public class MakeBlock extends CraftBlock
{
    public int id;
    
    public MakeBlock(CraftChunk chunk, int x, int y, int z, int blockId)
    {
        super(chunk, x, y, z);
        id = blockId;
    }
    
    @Override
    public final int getTypeId()
    {
        return id;
    }
    
    @Override
    public final Material getType()
    {
        return Material.getMaterial(id);
    }
}
