// Stand-in for Bukkit's World: its blocks, safe to use from two threads.
package org.bukkit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.craftbukkit.CraftChunk;

public class World
{
    private final String                    name;
    private final Map<List<Integer>, int[]> blocks  = new ConcurrentHashMap<List<Integer>, int[]>();
    private final AtomicInteger             changes = new AtomicInteger();
    
    public World(String name)
    {
        this.name = name;
    }
    
    public String getName()
    {
        return name;
    }
    
    public CraftChunk getChunkAt(Location location)
    {
        return new CraftChunk(this);
    }
    
    public int getBlockTypeIdAt(int x, int y, int z)
    {
        // Unset positions read as 0:0, whereas a Bukkit world holds generated terrain.
        return blocks.getOrDefault(Arrays.asList(x, y, z), new int[2])[0];
    }
    
    public byte getBlockDataAt(int x, int y, int z)
    {
        return (byte)blocks.getOrDefault(Arrays.asList(x, y, z), new int[2])[1];
    }
    
    public void setBlockTypeIdAndDataAt(int x, int y, int z, int type, byte data)
    {
        blocks.put(Arrays.asList(x, y, z), new int[] {type, data});
        changes.incrementAndGet();
        // Prints and counts every write, which Bukkit's World does not.
        System.out.println(x + " " + y + " " + z + " " + type + ":" + data);
    }
    
    public int getChanges()
    {
        return changes.get();
    }
}
