/*
 * Fetches the balance row for one account through jpscore.t_balance.selectByAccount in its own
 * session, and throws JpsDbRecordNotFoundException when no row exists.
 */
package gg.zenvitix.jpscore.db.query;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.db.table.tran.T_Balance;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;

import org.apache.ibatis.session.SqlSession;

import pro.eng.yui.yuiframe.YuiFrame;

public class Query_T_Balance extends AbstJpsApi {

    public T_Balance getAccountBalance(AccountId accountId) {
        try (SqlSession session = getSqlSession()) {
            T_Balance param = new T_Balance();
            param.account_uuid = accountId;
            T_Balance record = session.selectOne("jpscore.t_balance.selectByAccount", param);
            // The not-found message embeds the account id text taken from get().
            if (YuiFrame.ObjectUtil.isNull(record)) throw new JpsDbRecordNotFoundException("No such account id data: AccountID=" + accountId.get());
            return record;
        }
    }

}
