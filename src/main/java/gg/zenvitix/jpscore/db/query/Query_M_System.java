/*
 * Reads system setting rows keyed by a SystemKey and an optional sequence, passing an active
 * logical-delete flag with the key, and returns them as MSystem objects. Each call opens its own
 * session, and an absent row or an empty list throws JpsDbRecordNotFoundException.
 */
package gg.zenvitix.jpscore.db.query;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.db.def.enums.LgcDelFlg;
import gg.zenvitix.jpscore.db.def.msystem.SystemKey;
import gg.zenvitix.jpscore.db.def.strChar.MSysKeyPair;
import gg.zenvitix.jpscore.db.query.dto.MSystem;
import gg.zenvitix.jpscore.db.table.master.M_System;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

import pro.eng.yui.yuiframe.YuiFrame;

public class Query_M_System extends AbstJpsApi {

    public MSystem getSystemValueSeq1(SystemKey key) {
        // Fixes the sequence to "001" and delegates, so callers get the entry with that sequence
        // under the key.
        return getSystemValue(key, new MSysKeyPair.Seq("001"));
    }

    public MSystem getSystemValue(SystemKey key, MSysKeyPair.Seq seq) throws JpsDbRecordNotFoundException {
        MSysKeyPair.Key sysKey = new MSysKeyPair.Key(key);
        try (SqlSession session = getSqlSession()) {
            M_System param = new M_System();
            param.sys_key = sysKey;
            param.key_seq = seq;
            // getSystemValue narrows by key, sequence and flag, while getSystemValues below leaves
            // the sequence unset.
            param.lgcDelFlg = new LgcDelFlg(LgcDelFlg.IsDeleted.active);
            M_System result = session.selectOne("jpscore.m_system.selectOne", param);
            if (YuiFrame.ObjectUtil.isNull(result)) throw new JpsDbRecordNotFoundException("No such system record");
            // Found one
            return new MSystem(result);
        }
    }

    public List<MSystem> getSystemValues(SystemKey key) {

        MSysKeyPair.Key sysKey = new MSysKeyPair.Key(key);
        try (SqlSession session = getSqlSession()) {
            M_System param = new M_System();
            param.sys_key = sysKey;
            param.lgcDelFlg = new LgcDelFlg(LgcDelFlg.IsDeleted.active);
            List<M_System> selRes = session.selectList("jpscore.m_system.selectList", param);
            // Unlike the name-list reads in other query classes, a null or empty list throws here
            // instead of returning empty.
            if (YuiFrame.CollectionUtil.isEmpty(selRes)) throw new JpsDbRecordNotFoundException("No such system record");
            List<MSystem> result = new ArrayList<>();
            // Each record is wrapped in MSystem in the order the session returned them.
            selRes.forEach(record -> result.add(new MSystem(record)));
            return result;
        }
    }

}
