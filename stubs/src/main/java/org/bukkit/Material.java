// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material
{
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAND(12), GLASS(20), WOOL(35);
    
    private final int id;
    
    private Material(int id)
    {
        this.id = id;
    }
    
    /**
     * Unlike Bukkit, only these nine ids resolve.
     */
    public static Material getMaterial(int id)
    {
        for (Material material : values())
        {
            if (material.id == id)
            {
                return material;
            }
        }
        return null;
    }
}
