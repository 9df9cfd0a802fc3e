/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {
    protected List<String> lore;

    public void setLore(List<String> lines) {
        lore = lines == null ? null : new ArrayList<>(lines);
    }

    public ItemMeta copy() {
        ItemMeta copied = new ItemMeta();
        copied.setLore(lore);
        return copied;
    }

    @Override
    public String toString() {
        return "lore=" + lore;
    }
}
