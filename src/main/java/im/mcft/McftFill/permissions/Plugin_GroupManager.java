/*
 * Adapts a plugin named GroupManager to PermissionsHandler. A nested listener, registered on
 * construction, stores that plugin while it is enabled and drops it when it is disabled, and
 * enabled() reflects this. Permission checks ignore the world and ask the online player's own
 * permission set, while group lookups return null.
 */
package im.mcft.McftFill.permissions;

import de.bananaco.permissions.Permissions;

import im.mcft.McftFill.McftFill;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.Plugin;

public class Plugin_GroupManager extends PermissionsHandler
{
    private class PermissionServerListener implements Listener
    {
        Plugin_GroupManager groupManager = null;
        
        public PermissionServerListener(Plugin_GroupManager permission)
        {
            groupManager = permission;
            // Events are registered under the owning plugin, so these handlers follow that
            // plugin's lifecycle.
            Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
        }
        
        @EventHandler(priority = EventPriority.MONITOR)
        public void onPluginEnable(PluginEnableEvent event)
        {
            // This check runs whenever any plugin enables, and the null guard makes the hook
            // happen once. If GroupManager was already enabled before this listener existed, it is
            // still picked up at the next enable event from any plugin.
            if (groupManager.permission == null)
            {
                Plugin perms = plugin.getServer().getPluginManager().getPlugin("GroupManager");
                
                if (perms != null && perms.isEnabled())
                {
                    groupManager.permission = (Permissions)perms;
                    
                    McftFill.log("Hooked into GroupManager.", "info");
                }
            }
        }
        
        @EventHandler(priority = EventPriority.MONITOR)
        public void onPluginDisable(PluginDisableEvent event)
        {
            if (groupManager.permission != null)
            {
                // Disable events from other plugins are ignored. Only GroupManager's own shutdown
                // clears the reference, after which enabled() reports false.
                if (event.getPlugin().getDescription().getName().equals("GroupManager"))
                {
                    groupManager.permission = null;
                    
                    McftFill.log("Unhooked from GroupManager.", "info");
                }
            }
        }
    }
    
    private String       name       = "GroupManager";
    private Plugin       plugin     = null;
    private Permissions  permission = null;
    
    public Plugin_GroupManager(Plugin plugin)
    {
        this.plugin = plugin;
        new PermissionServerListener(this);
    }
    
    @Override
    public String getName()
    {
        return name;
    }
    
    @Override
    public boolean enabled()
    {
        // The handler reports disabled until the listener has stored the plugin.
        if (permission == null)
        {
            return false;
        }
        else
        {
            return permission.isEnabled();
        }
    }
    
    @Override
    public boolean playerHas(String world, String name, String permission)
    {
        
        // Names that do not match an online player give false instead of failing the lookup, and
        // the world argument is not consulted.
        if (plugin.getServer().getPlayer(name) != null)
        {
            return plugin.getServer().getPlayer(name).hasPermission(permission);
        }
        else
        {
            return false;
        }
    }
    
    @Override
    public String getGroup(String world, String name)
    {
        return null;
    }
    
    @Override
    public String getGroupPrefix(String world, String group)
    {
        return null;
    }
    
    @Override
    public String getGroupSuffix(String world, String group)
    {
        return null;
    }
}
