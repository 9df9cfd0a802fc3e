/*
 * Fetches one loan record from the loan view, keyed either by player uuid or by account id,
 * through two overloads that run different named statements. Each overload sets only its key field
 * on a fresh V_Loan used as the query parameter. A missing row becomes
 * JpsDbRecordNotFoundException, so callers never receive null.
 */
package gg.zenvitix.jpscore.db.query;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.table.view.V_Loan;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;

import org.jetbrains.annotations.NotNull;

public class Query_V_Loan extends AbstJpsApi {

    @NotNull
    @SuppressWarnings("DataFlowIssue")
    public V_Loan getLoanRecord(@NotNull PlayerUuidStr playerUUID)
            throws JpsDbRecordNotFoundException {
        try (var session = getSqlSession()) {
            var param = new V_Loan();
            param.player_uuid = playerUUID;
            V_Loan result = session.selectOne("jpscore.v_loan.getLoanBalanceByPlayer", param);
            if (result == null) {
                throw new JpsDbRecordNotFoundException("Player loan data not found");
            }
            return result;
        }
    }

    /**
     * Same shape as the uuid overload, but the key goes into account_uuid and the statement
     * matches by account.
     */
    @NotNull
    @SuppressWarnings("DataFlowIssue")
    public V_Loan getLoanRecord(@NotNull AccountId accountId)
            throws JpsDbRecordNotFoundException {
        try (var session = getSqlSession()) {
            var param = new V_Loan();
            param.account_uuid = accountId;
            V_Loan result = session.selectOne("jpscore.v_loan.getLoanBalanceByAccount", param);
            if (result == null) {
                throw new JpsDbRecordNotFoundException("Account loan data not found");
            }
            return result;
        }
    }
}
