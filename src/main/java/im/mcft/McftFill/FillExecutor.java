/*
 * Runs a background thread that drains a concurrent set of pending block changes, turning each one
 * into a custom block-placement event fired through the server's plugin manager. Callers queue
 * changes with add from any thread, and run loops until stopProcess clears the running flag. Each
 * pass removes only the entries it actually processed, so changes added during a pass wait for the
 * next one. The thread sleeps 5 ms after every 20 changes and 20 ms between passes.
 */
package im.mcft.McftFill;

import im.mcft.McftFill.block.BlockChange;
import im.mcft.McftFill.block.MakeBlock;
import im.mcft.McftFill.listeners.BlockPlace;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.CraftChunk;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class FillExecutor extends Thread
{
    private Set<BlockChange>     blockChange;
    private JavaPlugin           plugin;
    private boolean              running = true;
    
    public FillExecutor(JavaPlugin plugin)
    {
        this.plugin = plugin;
        // A concurrent key set lets add run on other threads while run iterates it. Its iterator
        // is weakly consistent, so it never throws on concurrent changes but may not see them.
        this.blockChange = ConcurrentHashMap.newKeySet();
    }
    
    public final void add(int type, byte data, Location loc, Player player)
    {
        blockChange.add(new BlockChange(player, loc, type, data));
    }
    
    public final void stopProcess()
    {
        this.running = false;
    }
    
    @Override
    public final void run()
    {
        while (running)
        {
            HashSet<BlockChange> bChange = new HashSet<BlockChange>();
            Iterator<BlockChange> bIterator = blockChange.iterator();
            // With 45 queued changes, the count reaches 20 before the 21st and again before the
            // 41st change, giving two 5 ms pauses in that pass.
            int count = 0;
            while (bIterator.hasNext())
            {
                // Pause briefly after every 20 block changes
                if (count == 20)
                {
                    count = 0;
                    try
                    {
                        sleep(5);
                    }
                    catch (InterruptedException e)
                    {
                        McftFill.log("Sleep interupted.", "warning");
                    }
                }
                BlockChange bNext = bIterator.next();
                ++count;
                World world = bNext.getLocation().getWorld();
                int id = bNext.getType();
                int x = bNext.getLocation().getBlockX();
                int y = bNext.getLocation().getBlockY();
                int z = bNext.getLocation().getBlockZ();
                // The cast is needed because MakeBlock's constructor takes a CraftChunk, and
                // looking the chunk up from these coordinates binds the block to the chunk that
                // holds it.
                CraftChunk chunk = (CraftChunk)world.getChunkAt(new Location(world, x, y, z));
                plugin.getServer().getPluginManager().callEvent(new BlockPlace(new MakeBlock(chunk, x, y, z, id), bNext.getPlayer(), bNext));
                bChange.add(bNext);
            }
            // Removing only what this pass collected keeps any change the iterator missed in the
            // queue. BlockChange has no equals override, so removal and deduplication go by object
            // identity.
            blockChange.removeAll(bChange);
            bChange.clear();
            try
            {
                sleep(20);
            }
            catch (InterruptedException e)
            {
                McftFill.log("Sleep interupted.", "warning");
            }
        }
        this.interrupt();
    }
}
