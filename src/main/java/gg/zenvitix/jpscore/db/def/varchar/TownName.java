/*
 * Holds a town name limited to 32 characters, the same as the AccountUserName default, passed
 * explicitly through the int constructor.
 */
package gg.zenvitix.jpscore.db.def.varchar;

import org.jetbrains.annotations.NotNull;

public final class TownName extends AccountUserName {

    public TownName(String value) {
        super(value, mTownName);
    }

    public TownName(String value, boolean cutEnable) {
        super(value, cutEnable, mTownName);
    }

    public static TownName instance(@NotNull String value) {
        return new TownName(value);
    }

    @Override
    public int hashCode() {
        // Gives 29 * 37 + val.hashCode(), that is 1073 plus the name's hash.
        int hash = 29;
        int key = 37;
        hash = hash * key + val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another TownName matches, as AccountUserName.equals matches only its own class.
        if (obj instanceof TownName townName) {
            // Binds to DbVarchar.equals(DbVarchar), comparing the stored names.
            return super.equals(townName);
        }
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
