/*
 * Adapts PermissionsEx to PermissionsHandler. The nested listener tracks the PermissionsEx plugin
 * instance while it is enabled, and that instance drives enabled(). Separately, if PermissionsEx
 * is already enabled when the constructor runs, the constructor fetches a handler from the plugin
 * registered as "Permissions". Every permission and group query is then forwarded to that handler
 * with the world and player names.
 */
package im.mcft.McftFill.permissions;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import im.mcft.McftFill.McftFill;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Plugin_PermissionsEx extends PermissionsHandler
{
    private class PermissionServerListener implements Listener
    {
        Plugin_PermissionsEx pex = null;
        
        public PermissionServerListener(Plugin_PermissionsEx permission)
        {
            pex = permission;
            Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
        }
        
        @EventHandler(priority = EventPriority.MONITOR)
        public void onPluginEnable(PluginEnableEvent event)
        {
            // Because of the null guard, the first plugin-enable event seen after PermissionsEx
            // becomes available stores it, and later events leave the stored instance unchanged.
            if (pex.permission == null)
            {
                Plugin pexPlugin = plugin.getServer().getPluginManager().getPlugin("PermissionsEx");
                
                if (pexPlugin != null && pexPlugin.isEnabled())
                {
                    pex.permission = (PermissionsEx)pexPlugin;
                    
                    McftFill.log("Hooked into PermissionsEx.", "info");
                }
            }
        }
        
        @EventHandler(priority = EventPriority.MONITOR)
        public void onPluginDisable(PluginDisableEvent event)
        {
            if (pex.permission != null)
            {
                // Only the PermissionsEx plugin's own disable event clears the reference; other
                // plugins shutting down are ignored.
                if (event.getPlugin().getDescription().getName().equals("PermissionsEx"))
                {
                    pex.permission = null;
                    
                    McftFill.log("Unhooked from PermissionsEx.", "info");
                }
            }
        }
    }
    
    private String               name            = "PermissionsEx";
    private Plugin               plugin          = null;
    private PluginManager        pluginManager   = null;
    private PermissionsEx        permission      = null;
    /**
     * Assigned only in the constructor; every query method below calls it directly, so it depends
     * on this handler having been obtained there.
     */
    private PermissionHandler permissions;
    
    public Plugin_PermissionsEx(Plugin plugin)
    {
        this.plugin = plugin;
        pluginManager = this.plugin.getServer().getPluginManager();
        
        new PermissionServerListener(this);
        // At this point permission still holds its initial null, so this block runs on every
        // construction. It fetches the handler only when PermissionsEx is both present and enabled
        // at that moment.
        if (permission == null)
        {
            Plugin pexPlugin = plugin.getServer().getPluginManager().getPlugin("PermissionsEx");
            
            if (pexPlugin != null)
            {
                if (pexPlugin.isEnabled())
                {
                    Permissions perm = (Permissions)pluginManager.getPlugin("Permissions");
                    
                    permissions = perm.getHandler();
                }
            }
        }
    }
    
    @Override
    public String getName()
    {
        return name;
    }
    
    @Override
    public boolean enabled()
    {
        if (permission == null)
        {
            return false;
        }
        else
        {
            return permission.isEnabled();
        }
    }
    
    /**
     * has is routed through the Player overload of playerHas, which then reduces it to world and
     * player names in the same way as the base class.
     */
    @Override
    public boolean has(Player player, String node)
    {
        return playerHas(player, node);
    }
    
    @Override
    public boolean playerHas(Player player, String node)
    {
        return playerHas(player.getWorld().getName(), player.getName(), node);
    }
    
    @Override
    public boolean playerHas(String world, String name, String permission)
    {
        // World and name are passed straight to the handler, so results can differ per world,
        // unlike the backends that ignore the world.
        return permissions.has(world, name, permission);
    }
    
    @Override
    public String getGroup(String world, String name)
    {
        return permissions.getGroup(world, name);
    }
    
    @Override
    public String getGroupPrefix(String world, String group)
    {
        return permissions.getGroupPrefix(world, group);
    }
    
    @Override
    public String getGroupSuffix(String world, String group)
    {
        return permissions.getGroupSuffix(world, group);
    }
}
