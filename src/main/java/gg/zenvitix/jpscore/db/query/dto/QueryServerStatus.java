/*
 * Holds one server's status row (its id, name, online flag, player count and last update time) and
 * turns it into a labelled text line.
 */
package gg.zenvitix.jpscore.db.query.dto;

import gg.zenvitix.jpscore.db.def.PlayerCount;
import gg.zenvitix.jpscore.db.def.enums.IsOnline;
import gg.zenvitix.jpscore.db.def.varchar.ServerId;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;

import java.sql.Timestamp;

import pro.eng.yui.yuiframe.YuiFrame;
import pro.eng.yui.yuiframe.utils.IDateUtil;

public class QueryServerStatus {
    public ServerId         serverId;
    public ServerName       serverName;
    public IsOnline         isOnline;
    public PlayerCount      playerCount;
    public Timestamp        updTimestamp;

    @Override
    public String toString() {
        // The update time is printed in the YMDHMS_slSpCr date format, while the other fields go
        // through their types' static get.
        return YuiFrame.StringUtil.concat(
            "ServerStatus:", "{",
            "ServerId:", ServerId.get(serverId), ",",
            "ServerName:", ServerName.get(serverName), ",",
            "IsOnline:", IsOnline.get(isOnline), ",",
            "PlayerCount:", PlayerCount.get(playerCount), ",",
            "UpdateTimestamp:", YuiFrame.DateUtil.toStr(updTimestamp, IDateUtil.Formats.YMDHMS_slSpCr), 
            "}"
        );
    }
}
