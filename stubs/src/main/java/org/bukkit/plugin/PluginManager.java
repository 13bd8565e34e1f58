// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;

public class PluginManager
{
    private final Map<String, Plugin> plugins   = new LinkedHashMap<String, Plugin>();
    private final List<Object[]>      listeners = new CopyOnWriteArrayList<Object[]>();
    
    public Plugin getPlugin(String name)
    {
        return plugins.get(name);
    }
    
    public Plugin[] getPlugins()
    {
        return plugins.values().toArray(new Plugin[0]);
    }
    
    public Plugin loadPlugin(PluginDescriptionFile description) throws ReflectiveOperationException
    {
        Plugin plugin = (Plugin)Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.initialize(Bukkit.getServer(), description);
        plugins.put(description.getName(), plugin);
        return plugin;
    }
    
    public void enablePlugin(Plugin plugin)
    {
        plugin.setEnabled(true);
        callEvent(new PluginEnableEvent(plugin));
    }
    
    public void disablePlugin(Plugin plugin)
    {
        if (plugin.isEnabled())
        {
            plugin.setEnabled(false);
            callEvent(new PluginDisableEvent(plugin));
        }
    }
    
    public void registerEvents(Listener listener, Plugin plugin)
    {
        // The plugin argument is ignored and listeners outlive its disabling; Bukkit rejects
        // registration from disabled plugins and unregisters a plugin's listeners on disable.
        for (Method method : listener.getClass().getDeclaredMethods())
        {
            if (method.isAnnotationPresent(EventHandler.class))
            {
                method.setAccessible(true);
                listeners.add(new Object[] {listener, method});
            }
        }
    }
    
    public void callEvent(Event event)
    {
        for (EventPriority priority : EventPriority.values())
        {
            for (Object[] listener : listeners)
            {
                Method method = (Method)listener[1];
                if (method.getAnnotation(EventHandler.class).priority() == priority && method.getParameterTypes()[0].isInstance(event))
                {
                    try
                    {
                        method.invoke(listener[0], event);
                    }
                    catch (ReflectiveOperationException e)
                    {
                        // A handler's exception escapes here; Bukkit logs it and goes on.
                        throw new IllegalStateException(e.getCause());
                    }
                }
            }
        }
    }
}
