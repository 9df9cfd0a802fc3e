/*
 * Writes and reads rows of the session log table through named statements on the SQL session that
 * AbstJpsApi supplies. insertLogin and insertLeave both go through the private insert. It
 * validates the connection data, stamps the current IssueTime, inserts one row and reads it back
 * with selectOne, keyed by player uuid, that timestamp and the action type. insertServerClose
 * writes a row for the bank's system player, and selectList and selectLatestAction read the
 * history back. Each method opens its own session in try-with-resources, so the read-back in
 * insert runs on a second session opened while the first is still open.
 */
package gg.zenvitix.jpscore.db.query;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.db.def.IssueTime;
import gg.zenvitix.jpscore.db.def.enums.SessionAction;
import gg.zenvitix.jpscore.db.def.strChar.OriginV4Address;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.ProxyAddress;
import gg.zenvitix.jpscore.db.def.varchar.OriginV6Address;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;
import gg.zenvitix.jpscore.db.query.dto.ConnectionInfo;
import gg.zenvitix.jpscore.db.query.dto.TSessionLog;
import gg.zenvitix.jpscore.db.table.tran.T_Session_Log;
import gg.zenvitix.jpscore.define.exception.JpsDatabaseException;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.economy.bank.JpsBankSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import pro.eng.yui.yuiframe.YuiFrame;

public class Query_T_Session_Log extends AbstJpsApi {

    /**
     * Records a connect action; a Player is an OfflinePlayer, so it can go straight into the
     * shared insert.
     */
    public T_Session_Log insertLogin(Player minecraftPlayer, ServerName server, ConnectionInfo connectionInfo) {
        return insert(minecraftPlayer, server, connectionInfo, new SessionAction(SessionAction.ActionType.connect));
    }

    /**
     * Accepts any OfflinePlayer rather than only an online Player, and stores the row with the
     * leave action type.
     */
    public T_Session_Log insertLeave(OfflinePlayer minecraftPlayer, ServerName server, ConnectionInfo connectionInfo) {
        return insert(minecraftPlayer, server, connectionInfo, new SessionAction(SessionAction.ActionType.leave));
    }

    private T_Session_Log insert(OfflinePlayer minecraftPlayer, ServerName server, ConnectionInfo connectionInfo, SessionAction action) {
        // Every failed check throws NullPointerException, so the catch turns any missing argument
        // into one IllegalArgumentException. The proxy is mandatory, but only one origin address
        // needs to be set: for example, an IPv4-only client with origin_ipv6 null passes.
        try {
            Objects.requireNonNull(minecraftPlayer);
            Objects.requireNonNull(server);
            Objects.requireNonNull(connectionInfo);
            Objects.requireNonNull(connectionInfo.proxy);
            if (connectionInfo.origin_ip == null && connectionInfo.origin_ipv6 == null) {
                throw new NullPointerException();
            }
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        }

        var inParam = new T_Session_Log();
        // This timestamp is also the lookup key for the read-back below, so it must be the value
        // stored in inParam and must not be taken again.
        inParam.issue_time = IssueTime.now();
        inParam.mc_uuid = PlayerUuidStr.instance(minecraftPlayer);
        inParam.mc_name = PlayerName.instance(minecraftPlayer);
        inParam.server = server;
        inParam.action = action;
        inParam.proxy = connectionInfo.proxy;
        inParam.origin_ip = connectionInfo.origin_ip;
        inParam.origin_ipv6 = connectionInfo.origin_ipv6;

        try (var session = getSqlSession()) {
            // Any count other than exactly one affected row, including zero, is treated as a
            // failed write.
            int inCnt = session.insert("jpscore.t_session_log.insert", inParam);
            if (inCnt != 1) {
                throw new JpsDatabaseException("failed to insert session record");
            }

            // Returns the row as stored rather than inParam, found by the same uuid, timestamp and
            // action type. If nothing matches, selectOne throws JpsDbRecordNotFoundException.
            return selectOne(inParam.mc_uuid, inParam.issue_time, action.get());
        }
        
    }

    /**
     * There is no real connection, so the row is filled with fixed values: the bank's system
     * player as uuid, the server name as player name, and loopback addresses for the proxy and
     * both origins. Unlike insert, it returns nothing and does no read-back.
     */
    public void insertServerClose(ServerName server) {

        try {
            Objects.requireNonNull(server);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        }

        var inParam = new T_Session_Log();
        inParam.issue_time = IssueTime.now();
        inParam.mc_uuid = JpsBankSystem.systemPlayer;
        inParam.mc_name = PlayerName.instance(server.get());
        inParam.server = server;
        inParam.action = new SessionAction(SessionAction.ActionType.closed);
        inParam.proxy = ProxyAddress.instance("127.0.0.1");
        inParam.origin_ip = OriginV4Address.instance("127.0.0.1");
        inParam.origin_ipv6 = OriginV6Address.instance("::1");

        try (var session = getSqlSession()) {
            int inCnt = session.insert("jpscore.t_session_log.insert", inParam);
            if (inCnt != 1) {
                throw new JpsDatabaseException("failed to insert session record");
            }
        }
        
    }

    public T_Session_Log selectOne(PlayerUuidStr playerUid, IssueTime timeStamp, SessionAction.ActionType action) {
        // Checks each wrapper and also the value it wraps, so a PlayerUuidStr holding null is
        // rejected just like a null argument.
        try {
            Objects.requireNonNull(playerUid);
            Objects.requireNonNull(playerUid.get());
            Objects.requireNonNull(timeStamp);
            Objects.requireNonNull(timeStamp.get());
            Objects.requireNonNull(action);
        } catch (NullPointerException npe) {
            throw new IllegalArgumentException(npe);
        }

        var selParam = new T_Session_Log();
        selParam.issue_time = timeStamp;
        selParam.mc_uuid = playerUid;
        // The bare action type is wrapped in a SessionAction to fit the parameter record's field.
        selParam.action = new SessionAction(action);

        try (var session = getSqlSession()) {
            T_Session_Log record = session.selectOne("jpscore.t_session_log.selectOne", selParam);
            // A missing row becomes an exception; this method never returns null.
            if (YuiFrame.ObjectUtil.isNull(record)) {
                throw new JpsDbRecordNotFoundException("record not found at that time and user");
            }
            return record;
        }
        
    }

    /**
     * Get Account Session Logs
     * 
     * @param param search condition (time is required)
     * @return List<T_Session_Log>
     * @throws gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException if log not found
     */
    public ArrayList<T_Session_Log> selectList(TSessionLog.SearchParam param) throws JpsDbRecordNotFoundException {
        // Only the time condition is checked here; any other condition in param goes to the
        // statement as given.
        if (YuiFrame.StringUtil.isEmpty(param.time())) {
            throw new IllegalArgumentException("query requires time parameter");
        }

        try (var session = getSqlSession()) {
            List<T_Session_Log> resultList = session.selectList("jpscore.t_session_log.selectList", param);
            if (YuiFrame.CollectionUtil.isEmpty(resultList)) {
                throw new JpsDbRecordNotFoundException("no log found");
            }
            // The result is copied into a new ArrayList to match the declared return type; an
            // empty result has already thrown before this point.
            return new ArrayList<>(resultList);
        }

    }

    public T_Session_Log selectLatestAction(PlayerUuidStr playerUid) throws JpsDbRecordNotFoundException {

        try {
            // A null playerUid makes get() throw NullPointerException, which the catch converts,
            // so both a null and an empty uuid end as IllegalArgumentException.
            if (YuiFrame.StringUtil.isEmpty(playerUid.get())) {
                throw new IllegalArgumentException("query requires player uuid");
            }
        } catch (NullPointerException npe) {
            throw new IllegalArgumentException(npe);
        }

        try (var session = getSqlSession()) {
            var param = new T_Session_Log();
            param.mc_uuid = playerUid;

            // Only mc_uuid is set on the parameter record; the named statement decides which row
            // counts as the latest.
            T_Session_Log latest = session.selectOne("jpscore.t_session_log.selectLatest", param);
            if (YuiFrame.ObjectUtil.isNull(latest)) {
                throw new JpsDbRecordNotFoundException("no log found");
            }
            return latest;
        }
    }

}
