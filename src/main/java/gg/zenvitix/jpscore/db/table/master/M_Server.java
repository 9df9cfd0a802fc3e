/*
 * Row class extending AbstTableDomain with a ServerId, a NodeId, a NodeIpAddress and IpPort, a
 * ServerName display_name, and a second ServerId in group_boss_id.
 */
package gg.zenvitix.jpscore.db.table.master;

import gg.zenvitix.jpscore.db.def.IpPort;
import gg.zenvitix.jpscore.db.def.strChar.NodeId;
import gg.zenvitix.jpscore.db.def.strChar.NodeIpAddress;
import gg.zenvitix.jpscore.db.def.varchar.ServerId;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;
import gg.zenvitix.jpscore.db.table.AbstTableDomain;

import pro.eng.yui.yuiframe.YuiFrame;

public class M_Server extends AbstTableDomain {

    public ServerId server_id;

    public NodeId node_id;
    public NodeIpAddress node_ip_adr;
    public IpPort ip_port;

    public ServerName display_name;

    /**
     * Same type as server_id, so the compiler will not tell the two apart.
     */
    public ServerId group_boss_id;



    @Override
    public String toString() {
        // Fields print in declaration order, each through its type's static get, then the
        // inherited fields as a nested "AbstTableDomain:{...}" block before the closing brace.
        return YuiFrame.StringUtil.concat(
                "M_Server:{"
                , "server_id:" , ServerId.get(server_id)
                , "," , "node_id:" , NodeId.get(node_id)
                , "," , "node_ip_adr:" , NodeIpAddress.get(node_ip_adr)
                , "," , "ip_port:" , IpPort.get(ip_port)
                , "," , "display_name:" , ServerName.get(display_name)
                , "," , "group_boss_id:" , ServerId.get(group_boss_id)
                , "," , super.toString()
                ,  "}"
        );
    }


}
