// Stand-in for CraftBukkit's Main: one world, one player, commands from standard input.
package org.bukkit.craftbukkit;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main
{
    /** Arguments: [--permissions=PermissionsEx|PermissionsBukkit|GroupManager] [node...] */
    public static void main(String[] args) throws Exception
    {
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
        List<String> nodes = new ArrayList<String>(Arrays.asList(args));
        // Unlike CraftBukkit's Main, which parses many server options and starts a full server,
        // this reads only an optional --permissions= flag and treats every other argument as a
        // permission node.
        String permissions = args.length > 0 && args[0].startsWith("--permissions=") ? nodes.remove(0).substring(14) : null;
        Server server = start(permissions, nodes);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine())
        {
            if (line.startsWith("/"))
            {
                server.dispatchCommand(server.getPlayer("Player"), line.substring(1));
            }
        }
        stop(server);
    }
    
    /**
     * CraftBukkit's Main has no such entry; this builds one world and one player and installs the
     * chosen plugins, McftFill last.
     */
    public static Server start(String permissions, List<String> nodes) throws Exception
    {
        boolean pex = "PermissionsEx".equals(permissions);
        Server server = new Server(new Player("Player", new World("world"), pex ? new ArrayList<String>() : nodes));
        Bukkit.setServer(server);
        if (pex)
        {
            PermissionHandler handler = ((Permissions)install(server, new PluginDescriptionFile("Permissions", "1.0", Permissions.class.getName()))).getHandler();
            for (String node : nodes)
            {
                handler.addUserPermission("world", "Player", node);
            }
            install(server, new PluginDescriptionFile("PermissionsEx", "1.0", PermissionsEx.class.getName()));
        }
        else if (permissions != null)
        {
            install(server, new PluginDescriptionFile(permissions, "1.0", de.bananaco.permissions.Permissions.class.getName()));
        }
        install(server, new PluginDescriptionFile(Main.class.getClassLoader().getResourceAsStream("plugin.yml")));
        return server;
    }
    
    private static Plugin install(Server server, PluginDescriptionFile description) throws ReflectiveOperationException
    {
        Plugin plugin = server.getPluginManager().loadPlugin(description);
        server.getPluginManager().enablePlugin(plugin);
        return plugin;
    }
    
    public static void settle(World world) throws InterruptedException
    {
        int seen;
        do
        {
            seen = world.getChanges();
            Thread.sleep(250);
        }
        while (seen != world.getChanges());
    }
    
    public static void stop(Server server) throws InterruptedException
    {
        settle(server.getPlayer("Player").getWorld());
        for (Plugin plugin : server.getPluginManager().getPlugins())
        {
            server.getPluginManager().disablePlugin(plugin);
        }
    }
}
