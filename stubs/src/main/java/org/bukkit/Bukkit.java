// Stand-in for Bukkit's Bukkit.
package org.bukkit;

public final class Bukkit
{
    private static Server server = null;
    
    public static Server getServer()
    {
        return server;
    }
    
    public static void setServer(Server server)
    {
        // Replaces any server; Bukkit refuses a second.
        Bukkit.server = server;
    }
}
