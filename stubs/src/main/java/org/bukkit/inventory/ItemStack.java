// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SpawnEggMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private SpawnEggMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public boolean hasItemMeta() { return meta != null; }

    /**
     * Returns the stored meta itself rather than a copy as Bukkit does, so edits apply even
     * without setItemMeta.
     */
    public SpawnEggMeta getItemMeta() { return meta == null ? new SpawnEggMeta() : meta; }

    public void setItemMeta(SpawnEggMeta meta) { this.meta = meta; }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta;
        return copy;
    }

    @Override
    public String toString() { return amount + " x " + type + " " + meta; }
}
