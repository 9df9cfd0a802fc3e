/*
 * Records one player session event as public typed fields and prints it as a single line for
 * diagnostics. It does not extend the shared table base class, so its text holds only its own
 * eight fields. Origin addresses are kept in two separate fields with different types, one for
 * each address family.
 */
package gg.zenvitix.jpscore.db.table.tran;

import gg.zenvitix.jpscore.db.def.IssueTime;
import gg.zenvitix.jpscore.db.def.enums.SessionAction;
import gg.zenvitix.jpscore.db.def.strChar.OriginV4Address;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.ProxyAddress;
import gg.zenvitix.jpscore.db.def.varchar.OriginV6Address;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;

import pro.eng.yui.yuiframe.YuiFrame;

public class T_Session_Log {
    public IssueTime issue_time;
    public PlayerName mc_name;
    public PlayerUuidStr mc_uuid;
    public ServerName server;
    public SessionAction action;
    public ProxyAddress proxy;
    public OriginV4Address origin_ip;
    public OriginV6Address origin_ipv6;

    @Override
    public String toString() {
        // Unlike the other row classes, the last pair has no comma after it, so the text ends
        // directly in "}".
        return YuiFrame.StringUtil.concat(
                "T_Session_Log:{",
                "issue_time:", IssueTime.get(this.issue_time), ",",
                "mc_name:", PlayerName.get(this.mc_name), ",",
                "mc_uuid:", PlayerUuidStr.get(this.mc_uuid), ",",
                "server:", ServerName.get(this.server), ",",
                "action:", SessionAction.get(this.action), ",",
                "proxy:", ProxyAddress.get(this.proxy), ",",
                "origin_ip:", OriginV4Address.get(this.origin_ip), ",",
                "origin_ipv6:", OriginV6Address.get(this.origin_ipv6),
                "}"
        );
    }
}
