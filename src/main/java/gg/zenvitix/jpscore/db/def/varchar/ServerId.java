/*
 * Holds a server id of at most 8 characters, with no cut option, so a longer value always throws
 * JpsException.
 */
package gg.zenvitix.jpscore.db.def.varchar;

import org.jetbrains.annotations.NotNull;

public final class ServerId extends DbVarchar {

    public ServerId(String value) {
        super(value, mServerId);
    }

    public static ServerId instance(@NotNull String value) {
        return new ServerId(value);
    }

    @Override
    public int hashCode() {
        // Gives 29 * 19 + val.hashCode(), that is 551 plus the id's hash.
        int hash = 29;
        int key = 19;
        hash = hash * key + val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServerId sId) {
            return super.equals(sId);
        }
        return false;
    }
}
