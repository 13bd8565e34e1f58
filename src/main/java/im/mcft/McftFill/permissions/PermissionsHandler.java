/*
 * Defines one permission and group lookup over several backends. Each subclass implements the
 * abstract string-keyed playerHas and group methods, and the World and Player overloads here
 * reduce their arguments to a world name and a player name before delegating to them.
 */
package im.mcft.McftFill.permissions;

import org.bukkit.World;
import org.bukkit.entity.Player;

public abstract class PermissionsHandler
{
    public abstract String getName();
    
    public abstract boolean enabled();
    
    /**
     * In this class has and playerHas give the same result. has is a separate overridable entry
     * point that forwards to the abstract lookup.
     */
    public boolean has(Player player, String permission)
    {
        return playerHas(player.getWorld().getName(), player.getName(), permission);
    }
    
    public boolean has(String world, String name, String permission)
    {
        return playerHas(world, name, permission);
    }
    
    public boolean has(World world, String name, String permission)
    {
        return playerHas(world.getName(), name, permission);
    }
    
    public abstract boolean playerHas(String world, String name, String permission);
    
    public boolean playerHas(World world, String name, String permission)
    {
        return playerHas(world.getName(), name, permission);
    }
    
    public boolean playerHas(Player player, String permission)
    {
        return playerHas(player.getWorld().getName(), player.getName(), permission);
    }
    
    public abstract String getGroup(String world, String name);
    
    public String getGroup(World world, String name)
    {
        return getGroup(world.getName(), name);
    }
    
    public abstract String getGroupPrefix(String world, String group);
    
    public String getGroupPrefix(World world, String group)
    {
        return getGroupPrefix(world.getName(), group);
    }
    
    public abstract String getGroupSuffix(String world, String group);
    
    public String getGroupSuffix(World world, String group)
    {
        return getGroupSuffix(world.getName(), group);
    }
}
