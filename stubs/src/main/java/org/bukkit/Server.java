// Stand-in for Bukkit's Server.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Server
{
    private final PluginManager pluginManager = new PluginManager();
    private final Player        player;
    
    public Server(Player player)
    {
        this.player = player;
    }
    
    public PluginManager getPluginManager()
    {
        return pluginManager;
    }
    
    public Player getPlayer(String name)
    {
        // Whole name only; Bukkit also matches a name prefix.
        return player.getName().equalsIgnoreCase(name) ? player : null;
    }
    
    public boolean dispatchCommand(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.trim().split(" +");
        for (Plugin plugin : pluginManager.getPlugins())
        {
            Map<String, Object> command = plugin.getDescription().getCommands().get(words[0]);
            if (command != null)
            {
                if (!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length)))
                {
                    // With no usage entry this sends the word null; Bukkit sends nothing.
                    sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", words[0]));
                }
                return true;
            }
        }
        sender.sendMessage("Unknown command.");
        return false;
    }
}
