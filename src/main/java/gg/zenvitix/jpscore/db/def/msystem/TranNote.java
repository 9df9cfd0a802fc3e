/*
 * Pairs each transaction note kind with a three-character Seq code, and through toString exposes
 * two message templates whose %s slot takes the other party's name: str1 is the "to" wording and
 * str2 the "from" wording.
 */
package gg.zenvitix.jpscore.db.def.msystem;

import gg.zenvitix.jpscore.db.def.strChar.MSysKeyPair.Seq;

import pro.eng.yui.yuiframe.YuiFrame;

public enum TranNote {
    furikomi(new Seq("001")),
    soukin(new Seq("002")),
    system(new Seq("003")),
    ;

    private final Seq value;
    TranNote(Seq value) {
        this.value = value;
    }

    public Seq value( ) {
        return value;
    }

    public String get ( ) {
        return value.get();
    }

    @Override
    public String toString ( ) {
        // The default branch is needed so both strings are definitely assigned, because the
        // compiler does not treat an enum switch statement as exhaustive. The system kind has no
        // %s placeholder, so formatting it with a name leaves the text unchanged.
        String str1, str2;
        switch (this) {
            case furikomi: str1 = "%s宛に振込";
                           str2 = "%sから振込";
                           break;
            case soukin:   str1 = "%s宛に送金";
                           str2 = "%sから送金";
                           break;
            case system:   str1 = "システム処理";
                           str2 = "システム処理";
                           break;
            default:       str1 = "";
                           str2 = "";
        }
        return YuiFrame.StringUtil.concat("{TranNote:",
                "{str1:\"",
                str1,
                "\",str2:\"",
                str2,
                "\"}",
                "}");
    }
}
