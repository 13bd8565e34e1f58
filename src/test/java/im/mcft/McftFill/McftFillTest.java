/*
 * Boots the in-process server harness with a chosen permissions plugin and granted nodes, drives
 * /fill as its one player and checks blocks, change counts, reply messages and log lines. Each
 * test calls start first, which sets the shared fields. fill waits for the world's change count to
 * settle before reading the last message, so writes made on the executor thread are done. After
 * each test the server is stopped, and every FillExecutor thread must end within two seconds.
 */
package im.mcft.McftFill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import im.mcft.McftFill.permissions.PermissionsHandler;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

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
    
    /**
     * A null permissions installs no permissions plugin, so the nodes are granted straight to the
     * player.
     */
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
        // Scans all live threads, so any FillExecutor still running after stop fails the test.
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
        // Corners given high-first still make a 3 x 2 x 2 box: x 0..2, y 64..65, z 0..1.
        assertEquals("Queued 12 blocks.", fill("2 65 1 0 64 0 35:14"));
        assertEquals(12, world.getChanges());
        for (int i = 0; i < 12; i++)
        {
            // i walks the 12 positions as x = i % 3, z = i / 3 % 2, y = 64 + i / 6; for example, i
            // = 7 gives (1, 65, 0).
            assertEquals(35, world.getBlockTypeIdAt(i % 3, 64 + i / 6, i / 3 % 2));
            assertEquals(14, world.getBlockDataAt(i % 3, 64 + i / 6, i / 3 % 2));
        }
    }
    
    @Test
    public void refusalsChangeNothing() throws Exception
    {
        start(null);
        assertEquals("You do not have permission to fill.", fill("0 64 0 1 64 1 4"));
        // Too few arguments, a non-numeric y and non-numeric data each make onCommand return
        // false, so the server answers with the usage text.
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
        // This setup write is the one change the test expects at the end.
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
        // Four events, each reporting type 4 even at (0,64,0) where the world holds 1, so the
        // event's block shows the requested type rather than the world's.
        assertEquals(Arrays.asList(4, 4, 4, 4), seen);
        assertEquals(1, world.getChanges());
        assertEquals(1, world.getBlockTypeIdAt(0, 64, 0));
    }
    
    @Test
    public void fillTypedWhileAnotherIsPlacedIsPlacedToo() throws Exception
    {
        start(null, "mcftfill.fill");
        server.dispatchCommand(player, "fill 0 64 0 9 64 9 1");
        // Waits until the first fill has begun writing, so the second command arrives while it
        // runs.
        while (world.getChanges() == 0)
        {
            Thread.sleep(1);
        }
        fill("0 70 0 9 70 9 2");
        // Two 10 x 10 layers: 100 + 100 = 200 writes, none lost.
        assertEquals(200, world.getChanges());
        // (9,70,9) is the last position of the second fill in x, y, z loop order.
        assertEquals(2, world.getBlockTypeIdAt(9, 70, 9));
    }
    
    @Test
    public void permissionsExAnswersGroupLookups() throws Exception
    {
        PermissionsHandler permissions = start("PermissionsEx").getPermissionsHandler();
        PermissionHandler handler = ((Permissions)manager.getPlugin("Permissions")).getHandler();
        handler.setGroup("world", "Player", "Builders");
        handler.addGroup("world", "Builders", "[B]", "[/B]");
        // Groups set through the Permissions plugin's handler must come back through McftFill's
        // chosen handler.
        assertEquals("Builders", permissions.getGroup("world", "Player"));
        assertEquals("[B]", permissions.getGroupPrefix("world", "Builders"));
        assertEquals("[/B]", permissions.getGroupSuffix("world", "Builders"));
    }
    
    @Test
    public void eachHandlerHooksAndUnhooksItsPlugin() throws Exception
    {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        Logger.getLogger("Minecraft").addHandler(handler);
        // Each pair is the plugin the harness installs and the name McftFill's handler reports for
        // it; PermissionsBukkit yields bPermissions.
        String[][] plugins = {{"PermissionsEx", "PermissionsEx"}, {"PermissionsBukkit", "bPermissions"}, {"GroupManager", "GroupManager"}};
        for (String[] plugin : plugins)
        {
            McftFill mcftFill = start(plugin[0], "mcftfill.fill");
            PermissionsHandler permissions = mcftFill.getPermissionsHandler();
            assertEquals(plugin[1], permissions.getName());
            assertEquals("Queued 1 blocks.", fill("0 64 0 0 64 0 4"));
            manager.disablePlugin(manager.getPlugin(plugin[0]));
            assertFalse(permissions.enabled());
            // With the plugin disabled, the first enabled handler is SuperPerms.
            assertEquals("SuperPerms", mcftFill.getPermissionsHandler().getName());
            handler.flush();
            assertTrue(log.toString().contains("[McftFill] Hooked into " + plugin[1] + "."));
            assertTrue(log.toString().contains("[McftFill] Unhooked from " + plugin[1] + "."));
            // Each pass starts its own server, so each is stopped before the next.
            Main.stop(server);
        }
        Logger.getLogger("Minecraft").removeHandler(handler);
    }
}
