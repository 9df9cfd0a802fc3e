/*
 * Reads and registers town rows through jpscore.m_town statements, mapping between town uuid and
 * name. The two selectOne overloads reuse the same statements as the name and uuid getters but
 * return the whole row. Each method opens its own session, and single-row reads that find nothing
 * throw JpsDbRecordNotFoundException. insert validates uuid, name and add_plugin, inserts, then
 * rereads through selectOne by uuid.
 */
package gg.zenvitix.jpscore.db.query;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.TownName;
import gg.zenvitix.jpscore.db.table.master.M_Town;
import gg.zenvitix.jpscore.define.exception.JpsDatabaseException;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.define.exception.JpsException;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.ibatis.session.SqlSession;

import pro.eng.yui.yuiframe.YuiFrame;

public class Query_M_Town extends AbstJpsApi {

    // SELECT
    public TownName getTownNameByUuid(TownUuidStr townUuid) throws JpsDbRecordNotFoundException {
        try (SqlSession session = getSqlSession()) {
            M_Town param = new M_Town();
            param.uuid = townUuid;
            // MyBatis selectOne gives null for no row, which becomes the exception below, and
            // throws if more than one row matches.
            M_Town result = session.selectOne("jpscore.m_town.selectByTownUid", param);
            // Found nothing
            if (YuiFrame.ObjectUtil.isNull(result)) throw new JpsDbRecordNotFoundException("No such uuid town");
            // Found one
            return result.name;
        }
    }

    // SELECT
    public TownUuidStr getTownUuidByName(TownName townName) throws JpsDbRecordNotFoundException {
        try (SqlSession session = getSqlSession()) {
            M_Town param = new M_Town();
            param.name = townName;
            // The name is placed in the name field, and only the uuid of the found row is
            // returned.
            M_Town result = session.selectOne("jpscore.m_town.selectByTownName", param);
            // Found nothing
            if (YuiFrame.ObjectUtil.isNull(result)) throw new JpsDbRecordNotFoundException("No such name town");
            // Found one
            return result.uuid;
        }
    }

    /**
     * Shares selectByTownUid with getTownNameByUuid and differs only in returning the full M_Town.
     */
    public M_Town selectOne(TownUuidStr keyUuid) throws JpsDbRecordNotFoundException {
        try (SqlSession session = getSqlSession()) {
            M_Town param = new M_Town();
            param.uuid = keyUuid;
            M_Town res = session.selectOne("jpscore.m_town.selectByTownUid", param);
            if (YuiFrame.ObjectUtil.isNull(res)) throw new JpsDbRecordNotFoundException("No such uuid town");
            return res;
        }
    }

    /**
     * The overload is picked by argument type; a bare null argument would be ambiguous between the
     * two, so callers must pass a typed reference.
     */
    public M_Town selectOne(TownName townName) throws JpsDbRecordNotFoundException {
        try (SqlSession session = getSqlSession()) {
            M_Town param = new M_Town();
            param.name = townName;
            M_Town res = session.selectOne("jpscore.m_town.selectByTownName", param);
            if (YuiFrame.ObjectUtil.isNull(res)) throw new JpsDbRecordNotFoundException("No such named town");
            return res;
        }
    }

    /**
     * The given name is the only filter; disabled towns are left out. A null result from the
     * session becomes an empty list, so callers never receive null.
     */
    public List<TownName> selectTownNameList(TownName startsWith) {
        try (SqlSession session = getSqlSession()) {
            M_Town param = new M_Town();
            param.name = startsWith;
            List<TownName> nameList = session.selectList("jpscore.m_town.selectTownNameList", param);
            if (YuiFrame.ObjectUtil.isNull(nameList)) return Collections.emptyList();
            return nameList;
        }
    }

    // INSERT
    public M_Town insert(M_Town registerParam) throws JpsDatabaseException {
        try {
            // A null field or a null registerParam becomes JpsException wrapping
            // IllegalArgumentException before any session opens.
            Objects.requireNonNull(registerParam.uuid);
            Objects.requireNonNull(registerParam.name);
            Objects.requireNonNull(registerParam.add_plugin);
        } catch (NullPointerException npe) {
            throw new JpsException(new IllegalArgumentException(npe));
        }

        try (SqlSession session = getSqlSession()) {
            int res = session.insert("jpscore.m_town.insert", registerParam);
            // Exactly one inserted row is required; zero rows throws JpsDatabaseException.
            if (res != 1) throw new JpsDatabaseException("failed to register a new town record");
            // Returns the row as reread by uuid in a fresh session rather than the passed object.
            return selectOne(registerParam.uuid);
        }
    }

}
