/*
 * Lists six transaction kinds, each holding a three-character Seq code from "001" to "006", and
 * the first three share their codes with TranNote. toString yields a half-width katakana label
 * wrapped as {TransactionType:...}.
 */
package gg.zenvitix.jpscore.db.def.msystem;

import gg.zenvitix.jpscore.db.def.strChar.MSysKeyPair.Seq;

import pro.eng.yui.yuiframe.YuiFrame;

public enum TransactionType {
    furikomi(new Seq("001")),
    soukin(new Seq("002")),
    system(new Seq("003")),
    kariire(new Seq("004")),
    hensai(new Seq("005")),
    risoku(new Seq("006")),
    ;

    private final Seq value;
    TransactionType(Seq val) {
        this.value = val;
    }

    public Seq value( ) {
        return value;
    }

    public String get ( ) {
        return value.get();
    }

    @Override
    public String toString ( ) {
        // Every constant has its own case, so default only satisfies definite assignment of
        // typeName.
        String typeName;
        switch (this) {
            case furikomi:  typeName = "ﾌﾘｺﾐ";  break;
            case soukin:    typeName = "ｿｳｷﾝ";  break;
            case system:    typeName = "ｼｽﾃﾑ";  break;
            case kariire:   typeName = "ｶﾘｲﾚ";  break;
            case hensai:    typeName = "ﾍﾝｻｲ";  break;
            case risoku:    typeName = "ﾘｿｸ";    break;
            default:        typeName = "";
        }
        return YuiFrame.StringUtil.concat("{TransactionType:",
                typeName,
                "}");
    }
}
