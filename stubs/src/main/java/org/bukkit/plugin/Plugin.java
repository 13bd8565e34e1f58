// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class Plugin
{
    private Server                server      = null;
    private PluginDescriptionFile description = null;
    private boolean               enabled     = false;
    
    void initialize(Server server, PluginDescriptionFile description)
    {
        this.server = server;
        this.description = description;
    }
    
    public final Server getServer()
    {
        return server;
    }
    
    public final PluginDescriptionFile getDescription()
    {
        return description;
    }
    
    public final boolean isEnabled()
    {
        return enabled;
    }
    
    void setEnabled(boolean enabled)
    {
        // No unchanged-state check here: JavaPlugin skips the callback when the flag already
        // matches.
        this.enabled = enabled;
        if (enabled)
        {
            onEnable();
        }
        else
        {
            onDisable();
        }
    }
    
    public void onEnable()
    {
    }
    
    public void onDisable()
    {
    }
    
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        return false;
    }
}
