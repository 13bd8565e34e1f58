// Stand-in for the PermissionsEx plugin's main class.
package ru.tehkode.permissions.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class PermissionsEx extends JavaPlugin
{
}
