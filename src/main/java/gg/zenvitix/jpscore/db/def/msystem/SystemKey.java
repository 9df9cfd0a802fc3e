/*
 * Maps each constant to a numeric key and back; the zero-padded string form is what
 * MSysKeyPair.Key stores.
 */
package gg.zenvitix.jpscore.db.def.msystem;

public enum SystemKey {
    PluginName(1001),
    TranAServerId(1002),
    BankOperation(2001),
    BankPassbookNote(2002),
    AccountInitialAmount(2101),
    LoanLimit(2102)
    ;

    private final int key;
    SystemKey(int key) {
        this.key = key;
    }

    /**
     * Zero-pads to four digits, so 1001 gives "1001" and a key below 1000 would gain leading
     * zeros.
     */
    public String getKeyStr ( ) {
        return String.format("%04d", key);
    }

    public int getKey() {
        return key;
    }

    /**
     * Linear search over all constants; an undefined number such as 3000 throws
     * IllegalArgumentException rather than returning null.
     */
    public static SystemKey get(int value) throws IllegalArgumentException {
        for(SystemKey may : SystemKey.values()) {
            if (may.key == value) return may;
        }
        throw new IllegalArgumentException("Not defined value:" + value);
    }

    @Override
    public String toString () {
        return "{" + this.name() + ":" + getKeyStr() + "}";
    }
}
