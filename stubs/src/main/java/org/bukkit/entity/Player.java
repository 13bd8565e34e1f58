// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
    private final String       name;
    private final World        world;
    private final Set<String>  permissions;
    private final List<String> messages = new ArrayList<String>();
    
    public Player(String name, World world, Collection<String> permissions)
    {
        this.name = name;
        this.world = world;
        this.permissions = new HashSet<String>(permissions);
    }
    
    public String getName()
    {
        return name;
    }
    
    public World getWorld()
    {
        return world;
    }
    
    public boolean hasPermission(String name)
    {
        // Only the exact nodes given at creation count; Bukkit also applies defaults, op status
        // and child nodes.
        return permissions.contains(name);
    }
    
    public void sendMessage(String message)
    {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }
    
    public List<String> getMessages()
    {
        return messages;
    }
}
