/*
 * Reads, registers and updates player rows through MyBatis statements in the jpscore.m_player
 * namespace, converting between player uuid and name. Each method opens and closes its own
 * session. Single-row reads that find nothing throw JpsDbRecordNotFoundException, while the
 * name-list read returns an empty list instead. insert validates the required fields, inserts, and
 * returns the row as reread through selectOne. updateLastAccessTimestamp derives both key and name
 * from an OfflinePlayer and expects exactly one row to change.
 */
package gg.zenvitix.jpscore.db.query;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.table.master.M_Player;
import gg.zenvitix.jpscore.define.exception.JpsDatabaseException;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.define.exception.JpsException;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.ibatis.session.SqlSession;
import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

import pro.eng.yui.yuiframe.YuiFrame;

public class Query_M_Player extends AbstJpsApi {

    // SELECT
    public PlayerName getPlayerNameByUuid(PlayerUuidStr playerUuid) throws JpsDbRecordNotFoundException {
        try (SqlSession session = getSqlSession()) {
            M_Player param = new M_Player();
            param.uuid = playerUuid;
            // Only the name of the found row is returned; selectOne below uses a different
            // statement and returns the whole row.
            M_Player result = session.selectOne("jpscore.m_player.selectByPlayerUid", param);
            // Found nothing
            if (YuiFrame.ObjectUtil.isNull(result)) throw new JpsDbRecordNotFoundException("No such uuid player");
            // Found one
            return result.name;
        }
    }

    // SELECT
    public PlayerUuidStr getPlayerUuidByName(PlayerName playerName) throws JpsDbRecordNotFoundException {
        try (SqlSession session = getSqlSession()) {
            M_Player param = new M_Player();
            param.name = playerName;
            M_Player result = session.selectOne("jpscore.m_player.selectByPlayerName", param);
            // Found nothing
            if (YuiFrame.ObjectUtil.isNull(result)) throw new JpsDbRecordNotFoundException("No such name player");
            // Found one
            return result.uuid;
        }
    }

    public M_Player selectOne(PlayerUuidStr keyUuid) throws JpsDbRecordNotFoundException {
        try (SqlSession session = getSqlSession()) {
            M_Player param = new M_Player();
            param.uuid = keyUuid;
            M_Player res = session.selectOne("jpscore.m_player.selectOne", param);
            if (YuiFrame.ObjectUtil.isNull(res)) throw new JpsDbRecordNotFoundException("No such uuid player");
            return res;
        }

    }

    /**
     * The given name is the only parameter, carried in the name field; a null list from the
     * session becomes an empty list.
     */
    public List<PlayerName> selectPlayerNameList(PlayerName starts) {
        try (SqlSession session = getSqlSession()) {
            M_Player param = new M_Player();
            param.name = starts;
            List<PlayerName> nameList = session.selectList("jpscore.m_player.selectPlayerNameList", param);
            if (YuiFrame.ObjectUtil.isNull(nameList)) return Collections.emptyList();
            return nameList;
        }
    }

    // INSERT
    public M_Player insert(M_Player registerParam) throws JpsDatabaseException {
        try {
            // Null fields, or a null registerParam, surface as JpsException wrapping
            // IllegalArgumentException rather than as a raw NullPointerException.
            Objects.requireNonNull(registerParam.uuid);
            Objects.requireNonNull(registerParam.name);
            Objects.requireNonNull(registerParam.add_plugin);
        } catch (NullPointerException npe) {
            throw new JpsException(new IllegalArgumentException(npe));
        }

        try (SqlSession session = getSqlSession()) {
            int res = session.insert("jpscore.m_player.insert", registerParam);
            if (res != 1) throw new JpsDatabaseException("failed to register a new player record");
            // Rereads by uuid in a new session, so the returned object is the row as selected, not
            // registerParam.
            return selectOne(registerParam.uuid);
        }

    }

    // UPDATE lastAccessedAt ( String Uid )
    public void updateLastAccessTimestamp(@NotNull OfflinePlayer player) throws JpsDatabaseException {
        try {
            Objects.requireNonNull(player);
        } catch (NullPointerException npe) {
            throw new JpsException(new IllegalArgumentException(npe));
        }

        try (SqlSession session = getSqlSession()) {
            M_Player param = new M_Player();
            // Both the uuid and the current name come from the player, so the update statement
            // receives the name as well as the key.
            param.uuid = PlayerUuidStr.instance(player);
            param.name = PlayerName.instance(player);
            int res = session.update("jpscore.m_player.updateLastAccess", param);
            // A count other than one, for example zero when no row has this uuid, throws with the
            // uuid text in the message.
            if (res != 1)
                throw new JpsDatabaseException("failed to update player last access timestamp: " + param.uuid.get());
        }
    }


}
