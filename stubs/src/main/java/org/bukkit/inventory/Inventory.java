// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] slots;
    private final String title;

    /**
     * No multiple-of-9 size check, which Bukkit.createInventory enforces for chest inventories.
     */
    public Inventory(int size, String title){
        this.slots = new ItemStack[size]; this.title = title;
    }

    public String getTitle(){ return title; }

    public ItemStack[] getContents(){ return slots.clone(); }

    public void setItem(int slot, ItemStack item){ slots[slot] = item; }

    @Override
    public String toString(){
        String s = title + ", " + slots.length + " slots";
        for(int i = 0; i < slots.length; i++) if(slots[i] != null) s += ", " + i + ": " + slots[i];
        return s;
    }
}
