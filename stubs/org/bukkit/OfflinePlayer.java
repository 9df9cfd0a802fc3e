/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();

    String getName();
}
