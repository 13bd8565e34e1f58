// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block
{
    int getTypeId();
    
    Material getType();
    
    boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);
}
