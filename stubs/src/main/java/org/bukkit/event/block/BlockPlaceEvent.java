// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event implements Cancellable
{
    private final Block  placedBlock;
    private final Player player;
    private boolean      cancel = false;
    
    /**
     * Bukkit's constructor also takes replaced state, clicked block, item and build flag.
     */
    public BlockPlaceEvent(Block placedBlock, Player thePlayer)
    {
        this.placedBlock = placedBlock;
        this.player = thePlayer;
    }
    
    public Block getBlock()
    {
        return placedBlock;
    }
    
    public Player getPlayer()
    {
        return player;
    }
    
    public boolean isCancelled()
    {
        return cancel;
    }
    
    public void setCancelled(boolean cancel)
    {
        this.cancel = cancel;
    }
}
