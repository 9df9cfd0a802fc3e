/*
 * Writes a server's online flag and current player count and reads them back, including the shape
 * served for an API response. The three convenience methods fill a T_Server_Count for this
 * server's id from JpsCore.serverId() and hand it to upsert. upsert validates the object, fills
 * plugin-name defaults and runs the insert statement. Reads differ on a miss: selectByServer
 * returns an offline, zero-player default, the list read returns empty, and the by-id API read
 * throws.
 */
package gg.zenvitix.jpscore.db.query;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.db.def.PlayerCount;
import gg.zenvitix.jpscore.db.def.enums.IsOnline;
import gg.zenvitix.jpscore.db.def.varchar.ServerId;
import gg.zenvitix.jpscore.db.query.dto.QueryServerStatus;
import gg.zenvitix.jpscore.db.table.tran.T_Server_Count;
import gg.zenvitix.jpscore.define.JpsConst;
import gg.zenvitix.jpscore.define.exception.JpsDatabaseException;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.define.exception.JpsException;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.ibatis.session.SqlSession;

import pro.eng.yui.yuiframe.YuiFrame;

public class Query_T_Server_Count extends AbstJpsApi {

    // UPSERT ( player count )
    public void upsert(T_Server_Count registerParam) throws JpsDatabaseException {

        // Server id, online flag and player count are required; a missing add_plugin or upd_plugin
        // is filled with JpsConst.pluginName on the caller's own object.
        try {
            Objects.requireNonNull(registerParam.server_id);
            Objects.requireNonNull(registerParam.is_online);
            Objects.requireNonNull(registerParam.current_player_count);
            if (YuiFrame.ObjectUtil.isNull(registerParam.add_plugin))
                registerParam.add_plugin = JpsConst.pluginName;
            if (YuiFrame.ObjectUtil.isNull(registerParam.upd_plugin))
                registerParam.upd_plugin = JpsConst.pluginName;
        } catch (NullPointerException npe) {
            throw new JpsException(new IllegalArgumentException(npe));
        }

        try (SqlSession session = getSqlSession()) {
            int res = session.insert("jpscore.t_server_count.insert", registerParam);
            // A count of one or two is accepted; any other count, such as zero, throws
            // JpsDatabaseException.
            if (res != 1 && res != 2) throw new JpsDatabaseException("failed to register a new player count record");
        }

    }

    /**
     * Start and close both reset the count to zero and differ only in the online flag.
     */
    public void upsertOnServerStart() {
        T_Server_Count param = new T_Server_Count();
        param.server_id = JpsCore.serverId();
        param.is_online = new IsOnline(true);
        param.current_player_count = PlayerCount.instance(0);
        upsert(param);
    }
    public void upsertOnServerClose() {
        T_Server_Count param = new T_Server_Count();
        param.server_id = JpsCore.serverId();
        param.is_online = new IsOnline(false);
        param.current_player_count = PlayerCount.instance(0);
        upsert(param);
    }
    /**
     * Always writes the server as online, together with the given player count.
     */
    public void upsertJoinedCount(PlayerCount amount) {
        T_Server_Count param = new T_Server_Count();
        param.server_id = JpsCore.serverId();
        param.is_online = new IsOnline(true);
        param.current_player_count = amount;
        upsert(param);
    }


    public T_Server_Count selectByServer(ServerId serverId) {
        try {
            Objects.requireNonNull(serverId);
        } catch (NullPointerException npe) {
            throw new JpsException(new IllegalArgumentException(npe));
        }

        try (SqlSession session = getSqlSession()) {
            T_Server_Count param = new T_Server_Count();
            param.server_id = serverId;
            T_Server_Count result = session.selectOne("jpscore.t_server_count.selectByServerId", param);
            // A missing row is not an error here: the parameter object comes back as offline with
            // zero players, and its plugin fields stay unset.
            if (YuiFrame.ObjectUtil.isNull(result)) {
                param.is_online = new IsOnline(false);
                param.current_player_count = PlayerCount.instance(0);
                return param; // Default
            }
            return result;
        }
    }

    public List<QueryServerStatus> selectForApiResponse() {
        try (SqlSession session = getSqlSession()) {
            // No parameter is passed, so whatever rows the statement returns come back; a null or
            // empty result gives an empty list.
            List<QueryServerStatus> resultList = session.selectList("jpscore.t_server_count.selectForApiResponse");
            if (YuiFrame.CollectionUtil.isEmpty(resultList)) return Collections.emptyList();
            return resultList;
        }
    }

    public QueryServerStatus selectForApiResponse(ServerId id) {
        try (SqlSession session = getSqlSession()) {
            T_Server_Count param = new T_Server_Count();
            param.server_id = id;
            // Uses the same statement id as the list form, here with a server id parameter and at
            // most one row expected; no row throws.
            QueryServerStatus result = session.selectOne("jpscore.t_server_count.selectForApiResponse", param);
            if (YuiFrame.ObjectUtil.isNull(result)) throw new JpsDbRecordNotFoundException("not found for serverId: " + id.get());
            return result;
        }
    }
}
