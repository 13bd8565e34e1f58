/*
 * Checks permissions against the server's built-in player permission set and needs no other
 * plugin, so enabled always reports true. The world argument is ignored, offline players never
 * hold a permission, and group lookups return null.
 */
package im.mcft.McftFill.permissions;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Plugin_SuperPerms extends PermissionsHandler
{
    private String name            = "SuperPerms";
    private Plugin plugin          = null;
    
    public Plugin_SuperPerms(Plugin plugin)
    {
        this.plugin = plugin;
    }
    
    @Override
    public String getName()
    {
        return name;
    }
    
    @Override
    public boolean enabled()
    {
        return true;
    }
    
    @Override
    public boolean playerHas(String world, String name, String permission)
    {
        // getPlayer is called once and its result reused, so the null check and the permission
        // check see the same player.
        Player player = plugin.getServer().getPlayer(name);
        
        if (player != null)
        {
            return player.hasPermission(permission);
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
