/*
 * Turns a /fill command into queued block placements. Enabling starts a FillExecutor thread,
 * builds the permission handlers in priority order and registers FillListener. Disabling tells the
 * executor to stop. A command is parsed into two corners and a block id with optional data, then
 * checked against the first enabled permission handler. Each position of the inclusive box is then
 * handed to the executor with the player, so the reply counts queued positions only.
 */
package im.mcft.McftFill;

import im.mcft.McftFill.listeners.FillListener;
import im.mcft.McftFill.permissions.PermissionsHandler;
import im.mcft.McftFill.permissions.Plugin_GroupManager;
import im.mcft.McftFill.permissions.Plugin_PermissionsEx;
import im.mcft.McftFill.permissions.Plugin_SuperPerms;
import im.mcft.McftFill.permissions.Plugin_bPermissions;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class McftFill extends JavaPlugin
{
    private static final Logger  logger      = Logger.getLogger("Minecraft");
    private FillExecutor         executor    = null;
    private PermissionsHandler[] permissions = null;
    
    public static void log(String message, String level)
    {
        // Only the exact string "warning" selects WARNING; every other level logs at INFO.
        logger.log(level.equals("warning") ? Level.WARNING : Level.INFO, "[McftFill] " + message);
    }
    
    @Override
    public void onEnable()
    {
        executor = new FillExecutor(this);
        executor.start();
        // getPermissionsHandler takes the first enabled entry, so SuperPerms is used only when the
        // three before it are not enabled.
        permissions = new PermissionsHandler[] {new Plugin_PermissionsEx(this), new Plugin_bPermissions(this), new Plugin_GroupManager(this), new Plugin_SuperPerms(this)};
        getServer().getPluginManager().registerEvents(new FillListener(), this);
    }
    
    @Override
    public void onDisable()
    {
        executor.stopProcess();
    }
    
    public PermissionsHandler getPermissionsHandler()
    {
        for (PermissionsHandler handler : permissions)
        {
            if (handler.enabled())
            {
                return handler;
            }
        }
        return null;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        Player player = (Player)sender;
        int[] value = new int[8];
        try
        {
            // Appending ":0" supplies data 0 when none is typed: "4" splits to [4, 0] and "35:14"
            // to [35, 14, 0], so block[1] is the data either way.
            String[] block = (args[6] + ":0").split(":");
            for (int i = 0; i < 8; i++)
            {
                value[i] = Integer.parseInt(i < 6 ? args[i] : block[i - 6]);
            }
        }
        catch (RuntimeException e)
        {
            // Missing arguments or a non-numeric part end here; returning false makes the server
            // send the usage text, even to a player without the permission, because parsing
            // precedes that check.
            return false;
        }
        if (!getPermissionsHandler().has(player, "mcftfill.fill"))
        {
            player.sendMessage("You do not have permission to fill.");
            return true;
        }
        int count = 0;
        // "2 65 1 0 64 0" spans x 0..2, y 64..65 and z 0..1: bounds are inclusive and corner order
        // does not matter, giving 12 positions.
        for (int x = Math.min(value[0], value[3]); x <= Math.max(value[0], value[3]); x++)
        {
            for (int y = Math.min(value[1], value[4]); y <= Math.max(value[1], value[4]); y++)
            {
                for (int z = Math.min(value[2], value[5]); z <= Math.max(value[2], value[5]); z++)
                {
                    executor.add(value[6], (byte)value[7], new Location(player.getWorld(), x, y, z), player);
                    count++;
                }
            }
        }
        player.sendMessage("Queued " + count + " blocks.");
        return true;
    }
}
