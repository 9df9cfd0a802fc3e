/*
 * Looks up and registers account rows through MyBatis mapped statements under the
 * jpscore.m_account namespace. Every method opens its own session from getSqlSession in
 * try-with-resources, so the session closes on both return and throw. Each lookup fills a fresh
 * M_Account with only the key field and passes it as the statement parameter, and a null row
 * becomes JpsDbRecordNotFoundException. insert checks three required fields, inserts, then reads
 * the row back through getAccountById in a second session.
 */
package gg.zenvitix.jpscore.db.query;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.UserUuid;
import gg.zenvitix.jpscore.db.table.master.M_Account;
import gg.zenvitix.jpscore.define.exception.JpsDatabaseException;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.define.exception.JpsException;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;

import java.util.Objects;

import org.apache.ibatis.session.SqlSession;

import pro.eng.yui.yuiframe.YuiFrame;

public class Query_M_Account extends AbstJpsApi {

    // SELECT
    public AccountId getAccountIdByUser(UserUuid userUuid) throws JpsDbRecordNotFoundException {
        try (SqlSession session = getSqlSession()) {
            M_Account param = new M_Account();
            // The key is rebuilt from getUid() into a new UserUuid, so a null userUuid fails here
            // with NullPointerException before any query runs.
            param.user_uuid = new UserUuid(userUuid.getUid());
            // MyBatis selectOne returns null for zero rows, which is handled below, and throws if
            // the statement yields more than one row.
            M_Account result = session.selectOne("jpscore.m_account.selectByUserUid", param);
            // Found nothing
            if (YuiFrame.ObjectUtil.isNull(result)) throw new JpsDbRecordNotFoundException("No account for that user");
            // Found one
            return result.account_uuid;
        }
    }

    // SELECT
    public AccountId getAccountIdByPlayer(PlayerUuidStr playerUuid) throws JpsDbRecordNotFoundException {
        try (SqlSession session = getSqlSession()) {
            M_Account param = new M_Account();
            // The player key goes straight into user_uuid, and the same selectByUserUid statement
            // is used as for a user key.
            param.user_uuid = playerUuid;
            M_Account result = session.selectOne("jpscore.m_account.selectByUserUid", param);
            // Found nothing
            if (YuiFrame.ObjectUtil.isNull(result)) throw new JpsDbRecordNotFoundException("No account for that player");
            // Found one
            return result.account_uuid;
        }
    }

    // SELECT
    public M_Account getAccountById(AccountId accountId) throws JpsDbRecordNotFoundException {
        try (SqlSession session = getSqlSession()) {
            M_Account param = new M_Account();
            param.account_uuid = accountId;
            M_Account result = session.selectOne("jpscore.m_account.selectByAccountUid", param);
            // Found nothing
            if (YuiFrame.ObjectUtil.isNull(result)) throw new JpsDbRecordNotFoundException("No account for that accountId");
            // Found one
            return result;
        }
    }

    // INSERT
    public M_Account insert(M_Account registerParam) throws JpsDatabaseException {
        try {
            // The first null field raises NullPointerException, which is rewrapped as an
            // IllegalArgumentException inside JpsException; a null registerParam is caught the
            // same way.
            Objects.requireNonNull(registerParam.account_uuid);
            Objects.requireNonNull(registerParam.user_uuid);
            Objects.requireNonNull(registerParam.add_plugin);
        } catch (NullPointerException npe) {
            throw new JpsException(new IllegalArgumentException(npe));
        }

        try (SqlSession session = getSqlSession()) {
            int res = session.insert("jpscore.m_account.insert", registerParam);
            // Any row count other than exactly one counts as a failed insert.
            if (res != 1) throw new JpsDatabaseException("failed to register a new account record");
            return getAccountById(registerParam.account_uuid);
        }
    }



}
