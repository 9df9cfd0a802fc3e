/*
 * Town identifier built from a UUID or its string form through UserUuid. Hashing and equality use
 * the inherited val, and only another TownUuidStr can compare equal.
 */
package gg.zenvitix.jpscore.db.def.strChar;

import java.util.UUID;

public final class TownUuidStr extends UserUuid {

    public TownUuidStr(UUID uid) {
        super(uid);
    }

    public TownUuidStr(String uid) {
        super(uid);
    }

    @Override
    public int hashCode ( ) {
        int hash = 27, key = 12;
        return hash * key
                + val.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TownUuidStr objTUS)
            return super.equals(objTUS);
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
