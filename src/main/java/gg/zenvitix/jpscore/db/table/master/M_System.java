/*
 * Row class extending AbstTableDomain keyed by an MSysKeyPair.Key and MSysKeyPair.Seq pair,
 * holding two SysStrVal and two SysNumValue values plus a LgcDelFlg.
 */
package gg.zenvitix.jpscore.db.table.master;

import gg.zenvitix.jpscore.db.def.SysNumValue;
import gg.zenvitix.jpscore.db.def.enums.LgcDelFlg;
import gg.zenvitix.jpscore.db.def.strChar.MSysKeyPair;
import gg.zenvitix.jpscore.db.def.varchar.SysStrVal;
import gg.zenvitix.jpscore.db.table.AbstTableDomain;

import pro.eng.yui.yuiframe.YuiFrame;

public class M_System extends AbstTableDomain {

    public MSysKeyPair.Key sys_key;

    public MSysKeyPair.Seq key_seq;

    public SysStrVal strVal1;
    public SysStrVal strVal2;

    /**
     * SysNumValue is printed through its instance get, not a static one, so toString null-checks
     * these two fields itself.
     */
    public SysNumValue numVal1;
    public SysNumValue numVal2;

    public LgcDelFlg lgcDelFlg;


    @Override
    public String toString() {
        // With numVal1 null the ternary yields null and the output reads "numVal1:null"; otherwise
        // get is called and its result goes to String.valueOf.
        return YuiFrame.StringUtil.concat("M_System:{"
                , "sys_key:" , MSysKeyPair.Key.get(sys_key)
                , "," , "key_seq:" , MSysKeyPair.Seq.get(key_seq)
                , "," , "strVal1:" , SysStrVal.get(strVal1)
                , "," , "strVal2:" , SysStrVal.get(strVal2)
                , "," , "numVal1:" , String.valueOf(numVal1 == null ? null : numVal1.get())
                , "," , "numVal2:" , String.valueOf(numVal2 == null ? null : numVal2.get())
                , "," , "lgcDelFlg:" , LgcDelFlg.get(lgcDelFlg)
                , "," , super.toString()
                ,  "}" );
    }

}
