/*
 * Holds a note limited to tPassBookNote, 50 characters; the one-argument constructor and instance
 * throw JpsException when the note is longer, while cutEnable true keeps the first 50.
 */
package gg.zenvitix.jpscore.db.def.varchar;

public final class PassBookNote extends DbVarchar {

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
        // Gives 27 * 19 + val.hashCode(), that is 513 plus the note's hash.
        int hash = 27;
        int key = 19;
        hash = hash * key + val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another PassBookNote with the same text matches.
        if (obj instanceof PassBookNote note) {
            return super.equals(note);
        }
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
