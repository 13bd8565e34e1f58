// Stand-in for the bPermissions plugin's main class.
package de.bananaco.permissions;

import org.bukkit.plugin.java.JavaPlugin;

public class Permissions extends JavaPlugin
{
}
