/*
 * Player identifier built from a UUID, its string form, or an OfflinePlayer's unique id, each
 * handed to UserUuid. It hashes and compares the inherited val and is equal only to another
 * PlayerUuidStr.
 */
package gg.zenvitix.jpscore.db.def.strChar;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

public final class PlayerUuidStr extends UserUuid {

    public PlayerUuidStr(UUID uid) {
        super(uid);
    }

    public PlayerUuidStr(String uid) {
        super(uid);
    }

    /**
     * Takes the id from the OfflinePlayer's getUniqueId, so the value is the player's UUID.
     */
    public static PlayerUuidStr instance (@NotNull OfflinePlayer player) {
        return new PlayerUuidStr(player.getUniqueId());
    }

    @Override
    public int hashCode ( ) {
        int hash = 27, key = 13;
        return hash * key
                + val.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PlayerUuidStr objPUS)
            return super.equals(objPUS);
        return false;
    }

    @Override
    public String toString() {
        return get();
    }
}
