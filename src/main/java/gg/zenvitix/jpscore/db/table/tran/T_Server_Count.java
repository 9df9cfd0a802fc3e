/*
 * Holds one server status row, server id, online state and player count, over the shared table
 * base class, and prints it as text.
 */
package gg.zenvitix.jpscore.db.table.tran;

import gg.zenvitix.jpscore.db.def.PlayerCount;
import gg.zenvitix.jpscore.db.def.enums.IsOnline;
import gg.zenvitix.jpscore.db.def.varchar.ServerId;
import gg.zenvitix.jpscore.db.table.AbstTableDomain;

import pro.eng.yui.yuiframe.YuiFrame;

public class T_Server_Count extends AbstTableDomain {
    public ServerId server_id;
    public IsOnline is_online;
    public PlayerCount current_player_count;

    @Override
    public String toString() {
        // Inherited text from super.toString() comes after the three own pairs and before the
        // closing brace.
        return YuiFrame.StringUtil.concat(
                "T_Server_Count:{",
                "server_id:", ServerId.get(this.server_id), ",",
                "is_online:", IsOnline.get(this.is_online), ",",
                "current_player_count:", PlayerCount.get(this.current_player_count), ",",
                super.toString(),
                "}"
        );
    }
}
