/*
 * Holds one queued block edit: the player, the target location, a numeric block type and a data
 * byte, which the three-argument constructor sets to 0. Instances cannot be changed after
 * construction and, with no equals or hashCode of their own, are compared by identity in sets.
 */
package im.mcft.McftFill.block;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class BlockChange
{
    private int      type;
    private byte     data;
    private Location loc;
    private Player   player;
    
    public BlockChange(Player p, Location l, int t, byte d)
    {
        this.loc = l;
        this.type = t;
        this.data = d;
        this.player = p;
    }
    
    public BlockChange(Player p, Location l, int t)
    {
        this.loc = l;
        this.type = t;
        this.data = 0;
        this.player = p;
    }
    
    public final World getWorld()
    {
        return loc.getWorld();
    }
    
    public final Location getLocation()
    {
        return loc;
    }
    
    public final int getType()
    {
        return type;
    }
    
    public final byte getData()
    {
        return data;
    }
    
    public final Player getPlayer()
    {
        return player;
    }
}
