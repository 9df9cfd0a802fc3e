/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.function.Consumer;

/** The 36 storage slots of a player; each item put in is reported to the given listener. */
public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private final Consumer<ItemStack> onAdd;

    public PlayerInventory(Consumer<ItemStack> onAdd) {
        this.onAdd = onAdd;
    }

    /** Index of the first empty slot, or -1 when all are filled. */
    public int firstEmpty() {
        for (int idx = 0; idx < slots.length; idx++) {
            if (slots[idx] == null) {
                return idx;
            }
        }
        return -1;
    }

    /** Puts each item into the first empty slot; those that find none come back keyed by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int idx = 0; idx < items.length; idx++) {
            int slot = firstEmpty();
            if (slot < 0) {
                left.put(idx, items[idx]);
                continue;
            }
            slots[slot] = items[idx];
            onAdd.accept(items[idx]);
        }
        return left;
    }
}
