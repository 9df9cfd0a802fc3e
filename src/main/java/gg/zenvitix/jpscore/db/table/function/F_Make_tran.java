/*
 * Mutable holder whose public fields carry a transaction uid, a trigger UserUuid, source and
 * destination AccountId, a MoneyJp amount, a type, a related transaction, notes and a flag, plus
 * success, onErrCd and onErrMsg. Callers set the fields directly; there are no constructors or
 * checks. toString renders every field in declaration order as name:value inside
 * "F_Make_tran:{...}".
 */
package gg.zenvitix.jpscore.db.table.function;

import gg.zenvitix.jpscore.db.def.FuncOnErrInfo;
import gg.zenvitix.jpscore.db.def.strChar.MSysKeyPair;
import gg.zenvitix.jpscore.db.def.strChar.UserUuid;
import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.db.def.varchar.PluginName;
import gg.zenvitix.jpscore.db.def.varchar.TranRelNote;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.bank.def.TransactionId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import pro.eng.yui.yuiframe.YuiFrame;

public class F_Make_tran {

    public TransactionId transaction_uid;
    public UserUuid trigger_user_uuid;
    /**
     * Source and destination share the AccountId type, so the compiler cannot catch them being
     * swapped.
     */
    public AccountId source_account_uuid;
    public AccountId destination_account_uuid;
    public MoneyJp amount;
    public MSysKeyPair.Seq tran_type;
    public TransactionId rel_tran;
    public TranRelNote custom_note;

    public PluginName plugin_name;

    public PassBookNote passbook_note;

    /**
     * Boxed Boolean, so null is possible and is distinct from false.
     */
    public Boolean no_adding_flg;

    /**
     * Also boxed: null and false are different states here.
     */
    public Boolean success;

    public FuncOnErrInfo.OnErrCd onErrCd;
    public FuncOnErrInfo.OnErrMsg onErrMsg;

    @Override
    public String toString() {
        // Wrapper fields go through each type's static get, while the Boolean fields use
        // String.valueOf, so an unset success prints "success:null".
        return YuiFrame.StringUtil.concat(
                "F_Make_tran:{",
                 "transaction_uid:" , TransactionId.get(transaction_uid),
                  "," , "trigger_user_uuid:" , UserUuid.get(trigger_user_uuid),
                 "," , "source_account_uuid:" , AccountId.get(source_account_uuid),
                 "," , "destination_account_uuid:" , AccountId.get(destination_account_uuid),
                 "," , "amount:" , MoneyJp.get(amount),
                 "," , "tran_type:" , MSysKeyPair.Seq.get(tran_type), "," , "rel_tran:" , TransactionId.get(rel_tran),
                 "," , "custom_note:" , TranRelNote.get(custom_note),
                 "," , "plugin_name:" , PluginName.get(plugin_name),
                 "," , "passbook_note:" , PassBookNote.get(passbook_note),
                  "," , "no_adding_flg:" , String.valueOf(no_adding_flg),
                  "," , "success:" , String.valueOf(success),
                "," , "onErrCd:" , FuncOnErrInfo.OnErrCd.get(onErrCd),
                "," , "onErrMsg:" , FuncOnErrInfo.OnErrMsg.get(onErrMsg),
                "}"
        );
    }
}
