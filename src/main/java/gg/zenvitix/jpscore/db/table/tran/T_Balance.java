/*
 * Holds one balance row as public, mutable typed fields and turns them into a one-line text
 * through toString. Unlike most classes beside it, it does not extend the shared table base class,
 * so no inherited columns appear in its text. The implicit no-argument constructor leaves every
 * field null until callers assign it directly.
 */
package gg.zenvitix.jpscore.db.table.tran;

import gg.zenvitix.jpscore.db.def.enums.LgcDelFlg;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.AccountUserName;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.bank.def.TransactionId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.sql.Timestamp;

import pro.eng.yui.yuiframe.YuiFrame;

public class T_Balance {
    public AccountId account_uuid;
    public PlayerUuidStr player_uuid;
    public TownUuidStr town_uuid;
    public AccountUserName name;
    public TransactionId last_tran_id;
    public Timestamp datetime;
    public MoneyJp balance;
    public MoneyJp loan;
    public MoneyJp out_loan;
    public LgcDelFlg isDisabled;

    @Override
    public String toString() {
        // Pairs follow declaration order as name:value, with a comma after every pair including
        // the last, so the text ends in ",}"; the Timestamp goes through String.valueOf, which
        // yields "null" when unset rather than throwing.
        return YuiFrame.StringUtil.concat(
                "T_Balance:{",
                "account_uuid:", AccountId.get(this.account_uuid), ",",
                "player_uuid:", PlayerUuidStr.get(this.player_uuid), ",",
                "town_uuid:", TownUuidStr.get(this.town_uuid), ",",
                "name:", AccountUserName.get(this.name), ",",
                "last_tran_id:", TransactionId.get(this.last_tran_id), ",",
                "datetime:", String.valueOf(this.datetime), ",",
                "balance:", MoneyJp.get(this.balance), ",",
                "loan:", MoneyJp.get(this.loan), ",",
                "out_loan:", MoneyJp.get(this.out_loan), ",",
                "isDisabled:", LgcDelFlg.get(this.isDisabled), ",",
                "}"
        );
    }
}
