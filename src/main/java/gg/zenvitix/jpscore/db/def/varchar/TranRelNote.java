/*
 * Holds a note limited to tTrnRelNote, 25 characters; the one-argument constructor and instance
 * throw JpsException for longer text, while cutEnable true keeps the first 25.
 */
package gg.zenvitix.jpscore.db.def.varchar;

public final class TranRelNote extends DbVarchar {

    public TranRelNote(String value) {
        super(value, tTrnRelNote);
    }

    public TranRelNote(String value, boolean cutEnable) {
        super(value, cutEnable, tTrnRelNote);
    }

    public static TranRelNote instance(String value) {
        return new TranRelNote(value);
    }

    @Override
    public int hashCode() {
        // Gives 29 * 51 + val.hashCode(), that is 1479 plus the note's hash.
        int hash = 29;
        int key = 51;
        hash = hash * key + val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TranRelNote note) {
            return super.equals(note);
        }
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
