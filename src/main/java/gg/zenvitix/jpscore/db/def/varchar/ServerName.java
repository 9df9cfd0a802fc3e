/*
 * Holds a server name of at most 16 characters, cut to fit when cutEnable is true and otherwise
 * rejected with JpsException.
 */
package gg.zenvitix.jpscore.db.def.varchar;

import org.jetbrains.annotations.NotNull;

public final class ServerName extends DbVarchar {

    public ServerName(String value) {
        super(value, cServerName);
    }

    public ServerName(String value, boolean cutEnable) {
        super(value, cutEnable, cServerName);
    }

    public static ServerName instance(@NotNull String value) {
        return new ServerName(value);
    }

    @Override
    public int hashCode() {
        int hash = 19;
        int key = 27;
        hash = hash * key + val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Defers to DbVarchar.equals(Object), so any DbVarchar subclass with an equal string
        // matches, not only a ServerName.
        return super.equals(obj);
    }
}
