/*
 * Holds a player name limited to 16 characters rather than the 32 of AccountUserName, built either
 * from a string or from an OfflinePlayer.
 */
package gg.zenvitix.jpscore.db.def.varchar;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.eng.yui.yuiframe.YuiFrame;

public final class PlayerName extends AccountUserName {

    public PlayerName(String value) {
        // Passes mPlayerName through the int constructor, so a 17-character name throws
        // JpsException unless cutEnable is used.
        super(value, mPlayerName);
    }

    public PlayerName(String value, boolean cutEnable) {
        super(value, cutEnable, mPlayerName);
    }

    public static PlayerName instance(@NotNull String value) {
        return new PlayerName(value);
    }

    public static PlayerName instance(@Nullable OfflinePlayer player) {
        // A null player yields an empty name, which passes the length check.
        if (YuiFrame.ObjectUtil.isNull(player)) {
            return new PlayerName(YuiFrame.StrConst.EMPTY);
        }
        // getName() can return null, which gives an empty name too.
        return new PlayerName(YuiFrame.ObjectUtil.isNull(player.getName()) ? YuiFrame.StrConst.EMPTY : player.getName());
    }

    @Override
    public int hashCode() {
        int hash = 29;
        int key = 17;
        hash = hash * key +val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PlayerName pName) {
            // Binds to DbVarchar.equals(DbVarchar), so the stored names are compared directly.
            return super.equals(pName);
        }
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
