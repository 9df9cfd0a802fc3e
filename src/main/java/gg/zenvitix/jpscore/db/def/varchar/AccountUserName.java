/*
 * Holds an account user name checked against a column length, by default mAccountUserName (32
 * characters); subclasses pass their own limit through the int constructors, and the cutEnable
 * forms truncate instead of throwing.
 */
package gg.zenvitix.jpscore.db.def.varchar;

import org.jetbrains.annotations.NotNull;

public class AccountUserName extends DbVarchar {

    public AccountUserName(String value, int limit) {
        super(value, limit);
    }

    public AccountUserName(String value, boolean cutEnable, int limit) {
        super(value, cutEnable, limit);
    }

    /**
     * Without cut, a name longer than 32 characters throws JpsException from DbVarchar.
     */
    public AccountUserName(@NotNull String value) {
        super(value, mAccountUserName);
    }

    public AccountUserName(@NotNull String value, boolean cutEnable) {
        super(value,cutEnable, mAccountUserName);
    }

    public static AccountUserName instance(@NotNull String value) {
        return new AccountUserName(value);
    }

    @Override
    public int hashCode() {
        // Gives 37 * 17 + val.hashCode(), that is 629 plus the string's hash.
        int hash = 37;
        int key = 17;
        hash = hash * key + val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the same class matches, as PlayerName and TownName match only their own.
        if (obj instanceof AccountUserName aName && aName.getClass() == getClass()) {
            // Binds to the DbVarchar.equals(DbVarchar) overload, which compares the stored
            // strings.
            return super.equals(aName);
        }
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
