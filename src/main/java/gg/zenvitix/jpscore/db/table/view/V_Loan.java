/*
 * Holds one row of a loan view, an account with its owner's uuid and name, two money amounts and a
 * disabled flag, and prints it as text for diagnostics.
 */
package gg.zenvitix.jpscore.db.table.view;

import gg.zenvitix.jpscore.db.def.enums.LgcDelFlg;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import pro.eng.yui.yuiframe.YuiFrame;

public class V_Loan {
    public AccountId account_uuid;
    public PlayerUuidStr player_uuid;
    public PlayerName name;
    public MoneyJp loan_balance;
    public MoneyJp out_balance;
    public LgcDelFlg isDisabled;

    @Override
    public String toString() {
        // Pairs follow declaration order, each with a trailing comma including the last, so the
        // text ends in ",}".
        return YuiFrame.StringUtil.concat(
                "V_Loan:{",
                "account_uuid:", AccountId.get(this.account_uuid), ",",
                "player_uuid:", PlayerUuidStr.get(this.player_uuid), ",",
                "name:", PlayerName.get(this.name), ",",
                "loan_balance:", MoneyJp.get(this.loan_balance), ",",
                "out_balance:", MoneyJp.get(this.out_balance), ",",
                "isDisabled:", LgcDelFlg.get(this.isDisabled), ",",
                "}"
        );
    }
}
