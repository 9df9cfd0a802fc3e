/*
 * Mutable holder whose public fields carry a transaction uid, loan_in and loan_out AccountId
 * values, rent_return_flg, a MoneyJp amount, and success with onErrCd and onErrMsg. toString lists
 * them as name:value in declaration order inside "F_make_loan:{...}".
 */
package gg.zenvitix.jpscore.db.table.function;

import gg.zenvitix.jpscore.db.def.FuncOnErrInfo;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.bank.def.TransactionId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import pro.eng.yui.yuiframe.YuiFrame;

public class F_make_loan {

    public TransactionId transaction_uid;

    /**
     * Both sides are AccountId, so swapping them compiles without complaint.
     */
    public AccountId loan_in_account_uuid;
    public AccountId loan_out_account_uuid;
    /**
     * Boxed Boolean, so null is possible and is distinct from false; toString prints it as "null".
     */
    public Boolean rent_return_flg;
    public MoneyJp amount;
    public Boolean success;

    public FuncOnErrInfo.OnErrCd onErrCd;
    public FuncOnErrInfo.OnErrMsg onErrMsg;

    @Override
    public String toString() {
        // For example, success left null shows as ",success:null," between amount and onErrCd.
        return YuiFrame.StringUtil.concat(
                "F_make_loan:{",
                 "transaction_uid:" , TransactionId.get(transaction_uid),
                  "," , "loan_in_account_uuid:" , AccountId.get(loan_in_account_uuid),
                 "," , "loan_out_account_uuid:" , AccountId.get(loan_out_account_uuid),
                 "," , "rent_return_flg:" , String.valueOf(rent_return_flg),
                 "," , "amount:" , MoneyJp.get(amount),
                 "," , "success:" , String.valueOf(success),
                "," , "onErrCd:" , FuncOnErrInfo.OnErrCd.get(onErrCd),
                "," , "onErrMsg:" , FuncOnErrInfo.OnErrMsg.get(onErrMsg),
                "}"
        );
    }
}
