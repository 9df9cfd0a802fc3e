/*
 * Row class extending AbstTableDomain with a TownUuidStr, a TownName and a LgcDelFlg named
 * isDisabled.
 */
package gg.zenvitix.jpscore.db.table.master;

import gg.zenvitix.jpscore.db.def.enums.LgcDelFlg;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.TownName;
import gg.zenvitix.jpscore.db.table.AbstTableDomain;

import pro.eng.yui.yuiframe.YuiFrame;

public class M_Town extends AbstTableDomain {

    public TownUuidStr uuid;
    public TownName name;

    public LgcDelFlg isDisabled;


    @Override
    public String toString() {
        // Output nests the base fields last, e.g.
        // "M_Town:{uuid:...,name:...,isDisabled:...,AbstTableDomain:{add_date:...}}".
        return YuiFrame.StringUtil.concat(
                "M_Town:{" ,
                "uuid:" , TownUuidStr.get(uuid),
                "," , "name:" , TownName.get(name) ,
                "," , "isDisabled:" , LgcDelFlg.get(isDisabled)  ,
                "," , super.toString() ,
                "}"
        );
    }
}
