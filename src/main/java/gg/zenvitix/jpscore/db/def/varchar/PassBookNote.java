package gg.zenvitix.jpscore.db.def.varchar;

public final class PassBookNote extends DbVarchar {

    /**
     * Cutting is disabled, so text over 50 characters throws.
     */
    public PassBookNote(String value) {
        super(value, tPassBookNote);
    }

    public PassBookNote(String value, boolean cutEnable) {
        super(value, cutEnable, tPassBookNote);
    }

    public static PassBookNote instance(String value) {
        return new PassBookNote(value);
    }

    @Override
    public int hashCode() {
        int hash = 27;
        int key = 19;
        hash = hash * key + val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Defers to DbVarchar.equals, so any DbVarchar with the same text matches.
        return super.equals(obj);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
