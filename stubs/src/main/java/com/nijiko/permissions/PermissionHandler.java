// Stand-in for the Permissions plugin's PermissionHandler.
package com.nijiko.permissions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PermissionHandler
{
    private final Set<String>           nodes   = new HashSet<String>();
    private final Map<String, String>   groups  = new HashMap<String, String>();
    private final Map<String, String[]> affixes = new HashMap<String, String[]>();
    
    public void addUserPermission(String world, String name, String node)
    {
        nodes.add(world + "/" + name + "/" + node);
    }
    
    public void setGroup(String world, String name, String group)
    {
        groups.put(world + "/" + name, group);
    }
    
    public void addGroup(String world, String group, String prefix, String suffix)
    {
        affixes.put(world + "/" + group, new String[] {prefix, suffix});
    }
    
    public boolean has(String world, String name, String node)
    {
        // Only an exact world, user and node match counts here; the Permissions plugin also
        // honours group permissions and wildcard nodes.
        return nodes.contains(world + "/" + name + "/" + node);
    }
    
    public String getGroup(String world, String name)
    {
        return groups.get(world + "/" + name);
    }
    
    public String getGroupPrefix(String world, String group)
    {
        return affixes.getOrDefault(world + "/" + group, new String[2])[0];
    }
    
    public String getGroupSuffix(String world, String group)
    {
        return affixes.getOrDefault(world + "/" + group, new String[2])[1];
    }
}
