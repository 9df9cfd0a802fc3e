/*
 * Reads single server master rows by id, by node address plus port, or by display name through
 * jpscore.m_server statements. Each method opens its own session, and a missing row throws
 * JpsDbRecordNotFoundException.
 */
package gg.zenvitix.jpscore.db.query;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.db.def.IpPort;
import gg.zenvitix.jpscore.db.def.strChar.NodeIpAddress;
import gg.zenvitix.jpscore.db.def.varchar.ServerId;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;
import gg.zenvitix.jpscore.db.table.master.M_Server;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;

import java.util.Objects;

import org.apache.ibatis.session.SqlSession;

import pro.eng.yui.yuiframe.YuiFrame;

public class Query_M_Server extends AbstJpsApi {

    public M_Server selectById(ServerId serverId) throws JpsDbRecordNotFoundException {
        try (SqlSession session = getSqlSession()) {
            M_Server param = new M_Server();
            param.server_id = serverId;
            // The parameter object carries only server_id; all its other fields stay unset.
            M_Server res = session.selectOne("jpscore.m_server.selectById", param);
            if (YuiFrame.ObjectUtil.isNull(res)) throw new JpsDbRecordNotFoundException("No such id server");
            return res;
        }
    }

    /**
     * A null address or port is rethrown as a plain IllegalArgumentException, not wrapped in
     * JpsException as in the other query classes.
     */
    public M_Server selectByAdrPort(NodeIpAddress address, IpPort port) {
        try {
            Objects.requireNonNull(address);
            Objects.requireNonNull(port);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        }
        try (SqlSession session = getSqlSession()) {
            M_Server param = new M_Server();
            param.node_ip_adr = address;
            param.ip_port = port;
            M_Server result = session.selectOne("jpscore.m_server.selectByAdrPort", param);
            // The not-found message joins the two keys as address/port, calling get() on each.
            if (YuiFrame.ObjectUtil.isNull(result))
                throw new JpsDbRecordNotFoundException("No such server on " + address.get() + "/" + port.get());
            return result;
        }
    }

    /**
     * Matches on display_name only, and a null name is rejected before a session is opened.
     */
    public M_Server findByName(ServerName name) {
        try {
            Objects.requireNonNull(name);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        }
        try (SqlSession session = getSqlSession()) {
            M_Server param = new M_Server();
            param.display_name = name;
            M_Server result = session.selectOne("jpscore.m_server.selectByName", param);
            if (YuiFrame.ObjectUtil.isNull(result))
                throw new JpsDbRecordNotFoundException("No such server named " + name.get());
            return result;
        }
    }

}
