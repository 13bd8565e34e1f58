package im.mcft.McftFill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.After;
import org.junit.Test;

public class McftFillTest
{
    private Server        server;
    private PluginManager manager;
    private Player        player;
    private World         world;
    
    private McftFill start(String permissions, String... nodes) throws Exception
    {
        server = Main.start(permissions, Arrays.asList(nodes));
        manager = server.getPluginManager();
        player = server.getPlayer("Player");
        world = player.getWorld();
        return (McftFill)manager.getPlugin("McftFill");
    }
    
    /** Types /fill, waits for its blocks and answers the last message to the player. */
    private String fill(String args) throws InterruptedException
    {
        server.dispatchCommand(player, "fill " + args);
        Main.settle(world);
        return player.getMessages().get(player.getMessages().size() - 1);
    }
    
    @After
    public void stopStopsTheExecutor() throws Exception
    {
        Main.stop(server);
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            if (thread instanceof FillExecutor)
            {
                thread.join(2000);
                assertFalse(thread.isAlive());
            }
        }
    }
    
    @Test
    public void permittedFillSetsEveryBlockOfTheBox() throws Exception
    {
        start(null, "mcftfill.fill");
        assertEquals("Queued 12 blocks.", fill("2 65 1 0 64 0 35:14"));
        assertEquals(12, world.getChanges());
        for (int i = 0; i < 12; i++)
        {
            assertEquals(35, world.getBlockTypeIdAt(i % 3, 64 + i / 6, i / 3 % 2));
            assertEquals(14, world.getBlockDataAt(i % 3, 64 + i / 6, i / 3 % 2));
        }
    }
    
    @Test
    public void refusalsChangeNothing() throws Exception
    {
        start(null);
        assertEquals("You do not have permission to fill.", fill("0 64 0 1 64 1 4"));
        for (String args : new String[] {"0 64 0 1 64", "0 64 0 1 x 1 4", "0 64 0 1 64 1 4:z"})
        {
            assertEquals("/fill <x1> <y1> <z1> <x2> <y2> <z2> <id>[:<data>]", fill(args));
        }
        assertEquals(0, world.getChanges());
    }
    
    @Test
    public void cancelledBlocksStayAsTheyWere() throws Exception
    {
        start(null, "mcftfill.fill");
        world.setBlockTypeIdAndDataAt(0, 64, 0, 1, (byte)0);
        final List<Integer> seen = new ArrayList<Integer>();
        manager.registerEvents(new Listener()
        {
            @EventHandler
            public void protect(BlockPlaceEvent event)
            {
                seen.add(event.getBlock().getTypeId());
                event.setCancelled(true);
            }
        }, manager.getPlugin("McftFill"));
        fill("0 64 0 1 64 1 4");
        assertEquals(Arrays.asList(4, 4, 4, 4), seen);
        assertEquals(1, world.getChanges());
        assertEquals(1, world.getBlockTypeIdAt(0, 64, 0));
    }
    
    @Test
    public void fillTypedWhileAnotherIsPlacedIsPlacedToo() throws Exception
    {
        start(null, "mcftfill.fill");
        server.dispatchCommand(player, "fill 0 64 0 9 64 9 1");
        while (world.getChanges() == 0)
        {
            Thread.sleep(1);
        }
        fill("0 70 0 9 70 9 2");
        assertEquals(200, world.getChanges());
        assertEquals(2, world.getBlockTypeIdAt(9, 70, 9));
    }
}
