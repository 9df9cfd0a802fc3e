/*
 * Holds one row read from an account view as public typed fields and prints them for diagnostics.
 * Compared with T_Balance it has a note field and no transaction id, and, like that class, it
 * stands alone without the shared table base class.
 */
package gg.zenvitix.jpscore.db.table.view;

import gg.zenvitix.jpscore.db.def.enums.LgcDelFlg;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.AccountUserName;
import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.sql.Timestamp;

import pro.eng.yui.yuiframe.YuiFrame;

public class V_Account {
    public AccountId account_uuid;
    public PlayerUuidStr player_uuid;
    public TownUuidStr town_uuid;
    public AccountUserName name;
    public Timestamp datetime;
    public PassBookNote note;
    public MoneyJp balance;
    public MoneyJp loan;
    public MoneyJp out_loan;
    public LgcDelFlg isDisabled;

    @Override
    public String toString() {
        // Pairs follow declaration order, each with a trailing comma, so the text closes with
        // ",}"; the Timestamp goes through String.valueOf and prints "null" when unset.
        return YuiFrame.StringUtil.concat(
                "V_Account:{",
                "account_uuid:", AccountId.get(this.account_uuid), ",",
                "player_uuid:", PlayerUuidStr.get(this.player_uuid), ",",
                "town_uuid:", TownUuidStr.get(this.town_uuid), ",",
                "name:", PlayerName.get(this.name), ",",
                "datetime:", String.valueOf(this.datetime), ",",
                "note:", PassBookNote.get(this.note), ",",
                "balance:", MoneyJp.get(this.balance), ",",
                "loan:", MoneyJp.get(this.loan), ",",
                "out_loan:", MoneyJp.get(this.out_loan), ",",
                "isDisabled:", LgcDelFlg.get(this.isDisabled), ",",
                "}"
        );
    }
}
