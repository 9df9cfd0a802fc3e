/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    /** A copy of the item's meta; a written book has a BookMeta. */
    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.copy();
        }
        return type == Material.WRITTEN_BOOK ? new BookMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.copy();
        return true;
    }

    @Override
    public String toString() {
        return meta == null ? type.name() : type.name() + " " + meta;
    }
}
