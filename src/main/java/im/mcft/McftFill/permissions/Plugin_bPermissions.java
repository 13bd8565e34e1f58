/*
 * Adapts the plugin named PermissionsBukkit, cast to the imported Permissions type, to
 * PermissionsHandler. A nested listener registered at construction stores that plugin while it is
 * enabled and clears it when it disables, and enabled() reflects this. Permission checks use the
 * online player's own permissions regardless of world, and group lookups return null.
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

public class Plugin_bPermissions extends PermissionsHandler
{
    private class PermissionServerListener implements Listener
    {
        Plugin_bPermissions bPermissions = null;
        
        public PermissionServerListener(Plugin_bPermissions permission)
        {
            bPermissions = permission;
            Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
        }
        
        @EventHandler(priority = EventPriority.MONITOR)
        public void onPluginEnable(PluginEnableEvent event)
        {
            // The check runs whichever plugin enables, and once the reference is set, later events
            // skip the lookup.
            if (bPermissions.permission == null)
            {
                Plugin perms = plugin.getServer().getPluginManager().getPlugin("PermissionsBukkit");

                if (perms != null && perms.isEnabled())
                {
                    bPermissions.permission = (Permissions)perms;

                    McftFill.log("Hooked into bPermissions.", "info");
                }
            }
        }

        @EventHandler(priority = EventPriority.MONITOR)
        public void onPluginDisable(PluginDisableEvent event)
        {
            if (bPermissions.permission != null)
            {
                // The enable lookup and this disable check use the same plugin name, so hooking
                // and unhooking stay paired.
                if (event.getPlugin().getDescription().getName().equals("PermissionsBukkit"))
                {
                    bPermissions.permission = null;

                    McftFill.log("Unhooked from bPermissions.", "info");
                }
            }
        }
    }
    
    private String        name       = "bPermissions";
    private Plugin        plugin     = null;
    private Permissions   permission = null;
    
    public Plugin_bPermissions(Plugin plugin)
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
        // Reports false both before the plugin is hooked and when the stored plugin is no longer
        // enabled.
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
        
        // Names that do not match an online player give false, and the world is never consulted.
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
