/*
 * Row class extending AbstTableDomain with a PlayerUuidStr, a PlayerName and first_access and
 * last_access timestamps.
 */
package gg.zenvitix.jpscore.db.table.master;

import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.table.AbstTableDomain;

import java.sql.Timestamp;

import pro.eng.yui.yuiframe.YuiFrame;

public class M_Player extends AbstTableDomain {

    public PlayerUuidStr uuid;
    public PlayerName name;

    public Timestamp first_access;
    public Timestamp last_access;


    @Override
    public String toString() {
        // Timestamps use String.valueOf, so an unset last_access prints "last_access:null"; the
        // base fields follow as a nested AbstTableDomain block before the closing brace.
        return YuiFrame.StringUtil.concat(
                "M_Player:{" ,
                "uuid:" , PlayerUuidStr.get(uuid),
                "," , "name:" , PlayerName.get(name) ,
                "," , "first_access:" , String.valueOf( first_access) ,
                "," , "last_access:" , String.valueOf( last_access) ,
                "," , super.toString() ,
                "}"
        );
    }
}
