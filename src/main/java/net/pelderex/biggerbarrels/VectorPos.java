/*
 * Integer block coordinates used as the on-disk key for a barrel. fromVector truncates to block
 * coordinates, and toVector rebuilds a whole-number Vector that matches the keys used in Save.
 */
package net.pelderex.biggerbarrels;

import java.io.Serializable;

import org.bukkit.util.Vector;

class VectorPos implements Serializable {
    public int x;
    public int y;
    public int z;

    VectorPos(int x, int y, int z){
        this.x = x; this.y = y; this.z = z;
    }

    public static VectorPos fromVector(Vector v){
        return new VectorPos(v.getBlockX(), v.getBlockY(), v.getBlockZ());
    }

    public Vector toVector(){
        return new Vector(x, y, z);
    }
}
