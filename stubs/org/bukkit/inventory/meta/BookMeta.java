/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookMeta extends ItemMeta {
    private String title;
    private String author;
    private final List<String> pages = new ArrayList<>();

    /**
     * Stores any title and returns nothing; Bukkit's BookMeta.setTitle returns a boolean telling
     * whether the title was set.
     */
    public void setTitle(String bookTitle) {
        title = bookTitle;
    }

    public void setAuthor(String bookAuthor) {
        author = bookAuthor;
    }

    public void addPage(String... newPages) {
        pages.addAll(Arrays.asList(newPages));
    }

    public int getPageCount() {
        return pages.size();
    }

    @Override
    public BookMeta copy() {
        BookMeta copied = new BookMeta();
        copied.setLore(lore);
        copied.title = title;
        copied.author = author;
        copied.pages.addAll(pages);
        return copied;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("title=" + title + " author=" + author + " " + super.toString());
        for (int idx = 0; idx < pages.size(); idx++) {
            sb.append(System.lineSeparator()).append("  page ").append(idx + 1).append(": ")
                .append(pages.get(idx).replace("\n", System.lineSeparator() + "    "));
        }
        return sb.toString();
    }
}
