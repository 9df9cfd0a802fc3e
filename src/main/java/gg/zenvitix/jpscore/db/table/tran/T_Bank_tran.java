/*
 * Carries one bank transaction row as public typed fields on top of the shared table base class,
 * and renders them as text for diagnostics. Two AccountId fields and two TransactionId fields sit
 * side by side, with a note typed for the second transaction id.
 */
package gg.zenvitix.jpscore.db.table.tran;

import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.TranRelNote;
import gg.zenvitix.jpscore.db.table.AbstTableDomain;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.bank.def.TransactionId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import pro.eng.yui.yuiframe.YuiFrame;

public class T_Bank_tran extends AbstTableDomain {
    public TransactionId tran_id;
    public PlayerUuidStr trigger_user;
    public AccountId pay_account;
    public AccountId receive_account;
    public MoneyJp balance;
    public TransactionId rel_tran;
    public TranRelNote rel_note;
    /**
     * A boxed Boolean, so besides true and false it can be null when never set.
     */
    public Boolean no_adding_flg;

    @Override
    public String toString() {
        // The base class text from super.toString() is spliced after this class's own pairs and
        // before the closing brace, so inherited columns share the same braces; a null flag prints
        // as "null" through String.valueOf.
        return YuiFrame.StringUtil.concat(
                "T_Bank_tran:{",
                "tran_id:", TransactionId.get(this.tran_id), ",",
                "trigger_user:", PlayerUuidStr.get(this.trigger_user), ",",
                "pay_account:", AccountId.get(this.pay_account), ",",
                "receive_account:", AccountId.get(this.receive_account), ",",
                "balance:", MoneyJp.get(this.balance), ",",
                "rel_tran:", TransactionId.get(this.rel_tran), ",",
                "rel_note:", TranRelNote.get(this.rel_note), ",",
                "no_adding_flg:", String.valueOf(this.no_adding_flg), ",",
                super.toString(),
                "}"
        );
    }
}
