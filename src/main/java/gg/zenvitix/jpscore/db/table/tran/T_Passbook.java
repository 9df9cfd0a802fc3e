/*
 * Holds one passbook row as public typed fields over the shared table base class and prints them
 * for diagnostics. Two separate money fields carry cash_in and cash_out, beside a third MoneyJp
 * for balance, a note, a transaction id and a nullable flag.
 */
package gg.zenvitix.jpscore.db.table.tran;

import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.db.table.AbstTableDomain;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.bank.def.TransactionId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.sql.Timestamp;

import pro.eng.yui.yuiframe.YuiFrame;

public class T_Passbook extends AbstTableDomain {
    public AccountId account_uuid;
    public Timestamp datetime;
    public TransactionId tran_id;
    public PassBookNote note;
    public MoneyJp cash_in;
    public MoneyJp cash_out;
    public MoneyJp balance;
    /**
     * Boxed Boolean, so it may be null as well as true or false.
     */
    public Boolean no_adding_flg;

    @Override
    public String toString() {
        // Own pairs come first, each followed by a comma, then the inherited text, then the brace;
        // String.valueOf prints "null" for an unset timestamp or flag.
        return YuiFrame.StringUtil.concat(
                "T_Passbook:{",
                "account_uuid:", AccountId.get(this.account_uuid), ",",
                "datetime:", String.valueOf(this.datetime), ",",
                "tran_id:", TransactionId.get(this.tran_id), ",",
                "note:", PassBookNote.get(this.note), ",",
                "cash_in:", MoneyJp.get(this.cash_in), ",",
                "cash_out:", MoneyJp.get(this.cash_out), ",",
                "balance:", MoneyJp.get(this.balance), ",",
                "no_adding_flg:", String.valueOf(this.no_adding_flg), ",",
                super.toString(),
                "}"
        );
    }
}
