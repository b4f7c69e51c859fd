// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInventory {

    private final Player holder;
    private final ItemStack[] slots = new ItemStack[36];

    public PlayerInventory(Player holder) { this.holder = holder; }

    public ItemStack getItemInMainHand() { return isEmpty(0) ? new ItemStack(Material.AIR, 0) : slots[0]; }

    public HashMap<Integer, ItemStack> addItem(ItemStack item) {
        item = item.clone();
        // Fills only empty slots, while Bukkit first tops up matching stacks and uses each item's
        // own stack limit rather than 64.
        for (int slot = 0; slot < slots.length && item.getAmount() > 0; slot++) {
            if (isEmpty(slot)) {
                slots[slot] = item.clone();
                slots[slot].setAmount(Math.min(64, item.getAmount()));
                item.setAmount(item.getAmount() - slots[slot].getAmount());
                System.out.println(holder.getName() + " got " + slots[slot]);
            }
        }
        HashMap<Integer, ItemStack> notStored = new HashMap<>();
        if (item.getAmount() > 0) {
            notStored.put(0, item);
        }
        return notStored;
    }

    private boolean isEmpty(int slot) { return slots[slot] == null || slots[slot].getAmount() <= 0; }
}
