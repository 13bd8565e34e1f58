/*
 * Writes a fill's type and data, with physics, once its BlockPlace event has passed uncancelled;
 * MONITOR runs last, so every other listener could cancel first.
 */
package im.mcft.McftFill.listeners;

import im.mcft.McftFill.block.BlockChange;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class FillListener implements Listener
{
    @EventHandler(priority = EventPriority.MONITOR)
    public void onBlockPlace(BlockPlace event)
    {
        if (!event.isCancelled())
        {
            BlockChange change = event.getBlockChange();
            event.getBlock().setTypeIdAndData(change.getType(), change.getData(), true);
        }
    }
}
