// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
    private final Map<String, Object> description;
    
    public PluginDescriptionFile(InputStream stream)
    {
        // Nothing is checked; Bukkit throws InvalidDescriptionException when name, version or main
        // is missing.
        description = new Yaml().load(stream);
    }
    
    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass)
    {
        description = new HashMap<String, Object>();
        description.put("name", pluginName);
        description.put("version", pluginVersion);
        description.put("main", mainClass);
        description.put("commands", new HashMap<String, Object>());
    }
    
    public String getName()
    {
        return (String)description.get("name");
    }
    
    public String getMain()
    {
        return (String)description.get("main");
    }
    
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands()
    {
        return (Map<String, Map<String, Object>>)description.get("commands");
    }
}
