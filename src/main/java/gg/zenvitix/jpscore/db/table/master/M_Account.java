/*
 * Row class extending AbstTableDomain with an AccountId, a UserUuid, a LgcDelFlg and a creation
 * timestamp.
 */
package gg.zenvitix.jpscore.db.table.master;

import gg.zenvitix.jpscore.db.def.enums.LgcDelFlg;
import gg.zenvitix.jpscore.db.def.strChar.UserUuid;
import gg.zenvitix.jpscore.db.table.AbstTableDomain;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;

import java.sql.Timestamp;

import pro.eng.yui.yuiframe.YuiFrame;

public class M_Account extends AbstTableDomain {

    public AccountId account_uuid;
    public UserUuid user_uuid;
    /**
     * Typed as LgcDelFlg rather than boolean, and printed through LgcDelFlg.get.
     */
    public LgcDelFlg isDisabled;

    public Timestamp creation_date;


    @Override
    public String toString() {
        // Inherited fields appear as a nested block, e.g.
        // "M_Account:{...,creation_date:null,AbstTableDomain:{...}}" when creation_date is unset.
        return YuiFrame.StringUtil.concat(
                "M_Account:{" ,
                "account_uuid:" , AccountId.get(account_uuid),
                "," , "user_uuid:", UserUuid.get(user_uuid),
                "," , "isDisabled:" , LgcDelFlg.get(isDisabled),
                "," ,"creation_date:" , String.valueOf( creation_date)  ,
                "," , super.toString() ,
                "}"
        );
    }
}
