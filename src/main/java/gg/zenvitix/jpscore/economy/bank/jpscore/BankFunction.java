/*
 * Static helpers for bank-account rows: picking an unused account id, and running named MyBatis
 * statements that seed the system accounts, re-key a town account and logically delete one. Each
 * database helper opens its own session from the core connection and closes it through
 * try-with-resources.
 */
package gg.zenvitix.jpscore.economy.bank.jpscore;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.query.Query_M_Account;
import gg.zenvitix.jpscore.db.query.dto.QueryTownDataUpdate;
import gg.zenvitix.jpscore.define.UuidStr;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;

import java.util.UUID;

import org.apache.ibatis.session.SqlSession;

public class BankFunction {

    private BankFunction() { }

    /**
     * 既存のアカウントIDと重複しない新しいIDを生成して返す
     * @return アカウントID
     */
    public static AccountId getNewAccountId() {
        // Loops until a random id finds no record. Only JpsDbRecordNotFoundException clears the
        // flag, so a hit retries and any other exception goes to the caller.
        boolean duplicated = true;
        AccountId newAcId;
        do {
            newAcId =
                    new AccountId(
                            UuidStr.fromUUID(
                                    UUID.randomUUID()));

            // 重複チェック
            Query_M_Account qma = new Query_M_Account();
            try {
                qma.getAccountById(newAcId);
            } catch (JpsDbRecordNotFoundException nfe) {
                duplicated = false;
            }
        } while (duplicated);

        return newAcId;
    }

    /**
     * システム用の銀行アカウントの初期値をDBに登録する
     */
    public static void initSystemAccountValue() {
        try (SqlSession session = JpsCore.API().DbInterface().getJpsDbConnection().get()) {
            session.insert("jpscore.core.initBankAccount");
        }
    }

    /**
     * Re-keys a town account: rows matched by the temporary registered id get the new town id. The
     * affected row count is only logged, so zero matches pass silently.
     */
    public static void updateTempTownInfo(TownUuidStr tempRegisteredUid, TownUuidStr newUid) {
        try (SqlSession session = JpsCore.API().DbInterface().getJpsDbConnection().get()) {
            QueryTownDataUpdate dto = new QueryTownDataUpdate();
            dto.registeredUid = tempRegisteredUid;
            dto.originalTownUid = newUid;
            int res = session.update("jpscore.core.updateTownAccountKey",dto);
            JpsUtils.Logging.info("updTempTownInfo result cnt : " + res);
        }
    }

    /** 町または国のアカウントを論理削除する (lgcDeleteTownAccount) */
    public static void deleteTownOrNation(TownUuidStr deleteTargetUid) {
        // Only the target id is set on the DTO, and the row count is logged but not checked.
        try (SqlSession session = JpsCore.API().DbInterface().getJpsDbConnection().get()) {
            QueryTownDataUpdate dto = new QueryTownDataUpdate();
            dto.registeredUid = deleteTargetUid;
            int res = session.update("jpscore.core.lgcDelTownAccount", dto);
            JpsUtils.Logging.info("lgcDeleteTownAccount result cnt : " + res);
        }
    }
}
