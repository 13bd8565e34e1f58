/*
 * A BlockPlaceEvent that also carries the BlockChange to apply, so other listeners can cancel the
 * placement while FillListener later reads the intended type and data from it.
 */
package im.mcft.McftFill.listeners;

import im.mcft.McftFill.block.BlockChange;
import im.mcft.McftFill.block.MakeBlock;

import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlace extends BlockPlaceEvent
{
    private BlockChange blockChange;
    
    public BlockPlace(MakeBlock block, Player player, BlockChange blockChange)
    {
        super(block, player);
        this.blockChange = blockChange;
    }
    
    public final BlockChange getBlockChange()
    {
        return blockChange;
    }
}
