/*
 * Holds one loan entry row as public typed fields over the shared table base class and prints them
 * for diagnostics. Its shape matches T_LoanInBook field for field except that the second AccountId
 * is named rent_to instead of rent_from.
 */
package gg.zenvitix.jpscore.db.table.tran;

import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.db.table.AbstTableDomain;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.bank.def.TransactionId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.sql.Timestamp;

import pro.eng.yui.yuiframe.YuiFrame;

public class T_LoanOutBook extends AbstTableDomain {
    public AccountId account_uuid;
    public AccountId rent_to;
    public Timestamp datetime;
    public TransactionId tran_id;
    public PassBookNote note;
    public MoneyJp loan_rent;
    public MoneyJp loan_return;
    public MoneyJp balance;

    @Override
    public String toString() {
        // Own pairs come first in declaration order, each followed by a comma, then the base class
        // text, then the closing brace; an unset timestamp prints as "null" through
        // String.valueOf.
        return YuiFrame.StringUtil.concat(
                "T_LoanOutBook:{",
                "account_uuid:", AccountId.get(this.account_uuid), ",",
                "rent_to:", AccountId.get(this.rent_to), ",",
                "datetime:", String.valueOf(this.datetime), ",",
                "tran_id:", TransactionId.get(this.tran_id), ",",
                "note:", PassBookNote.get(this.note), ",",
                "loan_rent:", MoneyJp.get(this.loan_rent), ",",
                "loan_return:", MoneyJp.get(this.loan_return), ",",
                "balance:", MoneyJp.get(this.balance), ",",
                super.toString(),
                "}"
        );
    }
}
