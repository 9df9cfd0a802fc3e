/*
 * Groups the two fixed-width parts of a system lookup key. The four-character Key can be built
 * from a SystemKey's zero-padded number. The three-character Seq supplies the codes of TranNote
 * and TransactionType. Each nested type compares only against its own kind, so a Key and a Seq
 * with the same text are unequal.
 */
package gg.zenvitix.jpscore.db.def.strChar;

import gg.zenvitix.jpscore.db.def.msystem.SystemKey;

public class MSysKeyPair {
    private Key key;
    private Seq seq;

    public static class Key extends DbChar {
        public Key(String value) {
            super(value, 4);
        }

        public Key(SystemKey value) {
            super(value.getKeyStr(), 4);
        }

        @Override
        public int hashCode ( ) {
            int hash = 27, key = 4;
            return hash * key
                    + val.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Key objKey)
                return super.equals(objKey);
            return false;
        }

        @Override
        public String toString() {
            return get();
        }
    }

    public static class Seq extends DbChar {
        public Seq(String value) {
            super(value, 3);
        }

        @Override
        public int hashCode ( ) {
            int hash = 27, key = 3;
            return hash * key
                    + val.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Seq objSeq)
                return super.equals(objSeq);
            return false;
        }

        @Override
        public String toString() {
            return get();
        }
    }

    public Key getKey ( ) { return key; }
    public Seq getSeq ( ) { return seq; }
    /**
     * Both fields stay null until this setter runs, and it replaces key and seq together.
     */
    public void KeySeq(Key key, Seq seq) {
        this.key = key;
        this.seq = seq;
    }
}
