/*
 * Reads passbook entries for one account, optionally bounded by since and until, through a single
 * jpscore.t_passbook statement. Arguments are checked first, the timestamps are converted into a
 * TPassBook parameter, and an empty result throws JpsDbRecordNotFoundException.
 */
package gg.zenvitix.jpscore.db.query;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.db.query.dto.TPassBook;
import gg.zenvitix.jpscore.db.table.tran.T_Passbook;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.define.exception.JpsException;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.apache.ibatis.session.SqlSession;
import org.jetbrains.annotations.NotNull;

import pro.eng.yui.yuiframe.YuiFrame;

public class Query_T_Passbook extends AbstJpsApi {

    public List<T_Passbook> getPassbookRecordInPeriod(@NotNull AccountId accountId, Calendar since, Calendar until) throws JpsDbRecordNotFoundException {

        try {
            Objects.requireNonNull(accountId);
            // The order check runs only when both bounds are given; equal times pass, while since
            // 10:00 with until 09:00 throws.
            if (YuiFrame.ObjectUtil.isNotNull(since) && YuiFrame.ObjectUtil.isNotNull(until)) {
                if (since.getTimeInMillis() > until.getTimeInMillis()) {
                    throw new IllegalArgumentException("since > until parameter error");
                }
            }
        } catch (RuntimeException e) {
            // Both a null accountId and a reversed range end up wrapped in JpsException.
            throw new JpsException(e);
        }

        TPassBook param = new TPassBook();
        param.account_uuid = accountId;
        // Bounds are converted with DateUtil.toTS, and either bound may be null when passed in.
        param.since = YuiFrame.DateUtil.toTS(since);
        param.until = YuiFrame.DateUtil.toTS(until);
        try (SqlSession session = getSqlSession()) {
            List<T_Passbook> dbResult = session.selectList("jpscore.t_passbook.selectPassBookPeriod", param);
            if (YuiFrame.CollectionUtil.isEmpty(dbResult)) throw new JpsDbRecordNotFoundException("no passbook record found");
            return dbResult;
        }

    }
}
