package gg.zenvitix.jpscore.api.impl;

import gg.zenvitix.jpscore.api.abst.AbstJpsBankApi;
import gg.zenvitix.jpscore.api.i.IJpsBankApi;
import gg.zenvitix.jpscore.api.io.PassBookRecord;
import gg.zenvitix.jpscore.db.def.msystem.TransactionType;
import gg.zenvitix.jpscore.db.def.strChar.MSysKeyPair;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.UserUuid;
import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.db.def.varchar.PluginName;
import gg.zenvitix.jpscore.db.query.Query_M_Account;
import gg.zenvitix.jpscore.db.query.Query_T_Balance;
import gg.zenvitix.jpscore.db.query.Query_T_Passbook;
import gg.zenvitix.jpscore.db.table.function.F_Make_tran;
import gg.zenvitix.jpscore.db.table.function.F_make_loan;
import gg.zenvitix.jpscore.db.table.tran.T_Balance;
import gg.zenvitix.jpscore.db.table.tran.T_Passbook;
import gg.zenvitix.jpscore.db.table.view.V_Account;
import gg.zenvitix.jpscore.define.exception.JpsBankException;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.economy.bank.JpsBankSystem;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.bank.def.TransactionId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.eng.yui.yuiframe.YuiFrame;

/**
 * Bank API singleton, where transfers and loans call a database function and then read its success
 * flag, error code and message back from the parameter object.
 */
final public class JpsBankApi extends AbstJpsBankApi implements IJpsBankApi {

    private final static JpsBankApi instance = new JpsBankApi();

    /**
     * marking api name
     * defined in JpsBankSystem
     */
    JpsBankApi() {
        // Registers the bank's own name as the calling plugin, which payImpl then writes into each
        // transaction.
        setPluginName(JpsBankSystem.bankName);
    }

    public static JpsBankApi getInstance(){ return instance; }

    /**
     * Get a user's Bank account uuid by user's uuid.
     * @param userUuid target user uuid
     * @return user account by param
     */
    @Override
    protected @NotNull AccountId getAccountIdImpl(@NotNull UserUuid userUuid){
        try(SqlSession session=getSqlSession()
        ){
            V_Account param=new V_Account();
            // Both owner fields get the same uid, and the query receives both.
            param.player_uuid=new PlayerUuidStr(userUuid.getUid());
            param.town_uuid=new TownUuidStr(userUuid.getUid());

            AccountId res=session.selectOne("jpscore.v_account.getAccountId",param);
            // A missing account is an error here, unlike a missing balance in currentChargeImpl.
            if(res==null){
                throw new JpsDbRecordNotFoundException("no such account by user uuid "+userUuid.get());
            }

            return res;
        }
    }

    /**
     * Get a current remain of an account;
     * @param accountId target account uuid
     * @return account remain balance amount
     */
    @Override
    protected @NotNull MoneyJp currentChargeImpl(@NotNull AccountId accountId){
        try(SqlSession session=getSqlSession()
        ){
            V_Account param=new V_Account();
            param.account_uuid=accountId;

            MoneyJp res=session.selectOne("jpscore.v_account.getCurBalance",param);
            // When there is no balance row, the result is zero rather than an error.
            if(res==null){
                res=MoneyJp.ZERO;
            }

            return res;
        }
    }

    /**
     * Get a current total loan of an account;
     * @param playerUUID target player uuid
     * @return total loan balance amount;
     */
    @Override
    protected @NotNull MoneyJp currentLoanAmountImpl(@NotNull PlayerUuidStr playerUUID){
        Query_T_Balance qtb=new Query_T_Balance();

        // The player uuid is resolved to its account id through getAccountId.
        T_Balance record=qtb.getAccountBalance(getAccountId(playerUUID).get());
        return record.loan;
    }

    /**
     * Get a current total loan-out of an account;
     * @param playerUUID target player uuid
     * @return total loan-out balance amount;
     */
    @Override
    protected @NotNull MoneyJp currentLoanOutAmountImpl(@NotNull PlayerUuidStr playerUUID){
        Query_T_Balance qtb=new Query_T_Balance();

        T_Balance record=qtb.getAccountBalance(getAccountId(playerUUID).get());
        return record.out_loan;
    }

    /**
     * Transfer money between two players.
     * @param whoPays pays by this player
     * @param payTo transfer destination
     * @param amount transfer amount
     * @param note text for passbook
     * @return if transfer successed
     */
    @Override
    protected boolean payImpl(@NotNull UserUuid whoPays,@NotNull UserUuid payTo, @NotNull MoneyJp amount, @NotNull PassBookNote note, @NotNull AddableToDailyEarnAmount addable){

        Query_M_Account queryMAccount = new Query_M_Account();
        F_Make_tran tranParam = new F_Make_tran();

        // Each call gets a fresh transaction id, and the function's results are read from this
        // same object after the update.
        tranParam.transaction_uid = TransactionId.generateNewId();
        tranParam.trigger_user_uuid = whoPays;
        tranParam.source_account_uuid = queryMAccount.getAccountIdByUser(whoPays);
        tranParam.destination_account_uuid = queryMAccount.getAccountIdByUser(payTo);
        tranParam.amount = amount;
        // Every transfer made here, including system gives and tolls, is recorded with the soukin
        // transaction type.
        tranParam.tran_type = new MSysKeyPair.Seq(TransactionType.soukin.get());
        tranParam.rel_tran = null;
        tranParam.custom_note = null;
        tranParam.plugin_name = this.calledPluginName;
        tranParam.passbook_note = note;
        // True means the amount is not added to the daily earn total, as explained in
        // AddableToDailyEarnAmount.get.
        tranParam.no_adding_flg = addable.get();

        try(SqlSession session = getSqlSession()) {
            session.update("jpscore.f_make_tran.run", tranParam);

            // A failure throws with the error code and message joined together, so whenever this
            // method returns, it returns true.
            if(!tranParam.success)
                throw new JpsBankException(YuiFrame.StringUtil.concat(tranParam.onErrCd.get(),tranParam.onErrMsg.get()));

            return tranParam.success;
        }
    }


    /**
     * Transfer money from system account to player.
     * @param whoReceive received by this player
     * @param pluginName called plugin name
     * @param amount transfer amount
     * @param note text for passbook. this text will add a prefix of this system plugin.
     * @return if transfer successed
     */
    @Override
    protected @NotNull Boolean giveBySystemImpl(@NotNull UserUuid whoReceive, @NotNull PluginName pluginName,@NotNull MoneyJp amount, @Nullable PassBookNote note, @NotNull AddableToDailyEarnAmount addable) {

        // A null or empty note becomes a default that names the plugin, for example Shop gives
        // "system gave to you (Shop)", and any other note gets the "System:" prefix.
        if(YuiFrame.ObjectUtil.isNull(note) || YuiFrame.StringUtil.isEmpty(note.get())){
            note = PassBookNote.instance("system gave to you (" + pluginName.get() + ")");
        }else {
            note = PassBookNote.instance("System:" + note.get());
        }

        // The system player pays, and addable is passed through unchanged.
        return payImpl(JpsBankSystem.systemPlayer,whoReceive,amount,note,addable);
    }

    /**
     * Transfer money to system account from player.
     * @param whoPays pays by this player
     * @param pluginName called plugin name
     * @param amount transfer amount
     * @param note text for passbook. this text will add a prefix of this system plugin.
     * @return if transfer successed
     */
    @Override
    protected @NotNull Boolean tollBySystemImpl(@NotNull UserUuid whoPays, @NotNull PluginName pluginName,@NotNull MoneyJp amount, @Nullable PassBookNote note) {

        if(YuiFrame.ObjectUtil.isNull(note) || YuiFrame.StringUtil.isEmpty(note.get())){
            note = PassBookNote.instance("system tolled from you (" + pluginName.get() + ")");
        }else {
            note = PassBookNote.instance("System:" + note.get());
        }

        // Tolls always pass YES, so the flag sent to the function is false.
        return payImpl(whoPays,JpsBankSystem.systemPlayer,amount,note,AddableToDailyEarnAmount.YES);
    }

    /**
     * Get Passbooks of given period
     * @param accountOwner target user
     * @param since from datetime stamp
     * @param until to datetime stamp
     * @return List of Passbook records
     */
    @Override
    protected @NotNull List<PassBookRecord> passBookImpl(@NotNull UserUuid accountOwner, @NotNull Calendar since, @NotNull Calendar until) {
        // Rejects a null bound, or since later than until, before any query runs.
        validateFromTo(since, until);

        List<PassBookRecord> resultList = new ArrayList<>();

        Query_M_Account accountQuery = new Query_M_Account();
        // The cast requires the owner to be a PlayerUuidStr, and any other UserUuid type throws
        // ClassCastException.
        AccountId accountId = accountQuery.getAccountIdByPlayer((PlayerUuidStr) accountOwner);

        Query_T_Passbook passbookQuery = new Query_T_Passbook();
        List<T_Passbook> dbResult;

        try {
            dbResult = passbookQuery.getPassbookRecordInPeriod(accountId, since, until);

            for (T_Passbook dbRecord : dbResult) {
                PassBookRecord apiRecord = new PassBookRecord(dbRecord);
                resultList.add(apiRecord);
            }
        }catch (JpsDbRecordNotFoundException exception){
            // no records: an empty list is returned
        }

        return resultList;

    }

    /**
     * Checks that both datetime stamps are given and from is not after to.
     * @param from from datetime stamp
     * @param to to datetime stamp
     */
    private void validateFromTo(Calendar from, Calendar to) {

        if (from == null || to == null) {
            throw new NullPointerException("input calendar argument is null");
        }

        // Equal instants pass, so a zero-length period is accepted.
        if (from.getTimeInMillis() > to.getTimeInMillis()) {
            throw new IllegalArgumentException("since>until input argument error");
        }
    }


    /**
     * Make a loan by player to player.
     * @param whoLoan Loan-in-account (Karite)
     * @param loanFrom Loan-out-account (Kasi)
     * @param amount loan amount
     * @return if transfer successed
     */
    @Override
    protected boolean loanMakeImpl(@NotNull AccountId whoLoan, @NotNull AccountId loanFrom, @NotNull MoneyJp amount){
        F_make_loan loanParam = new F_make_loan();

        loanParam.transaction_uid = TransactionId.generateNewId();
        loanParam.loan_in_account_uuid = whoLoan;
        loanParam.loan_out_account_uuid = loanFrom;
        // false marks a new loan, and loanReturnImpl sends true with the same fields.
        loanParam.rent_return_flg = false;
        loanParam.amount = amount;

        try (SqlSession session = getSqlSession()) {
            session.update("jpscore.f_make_loan.run", loanParam);
            // As in payImpl, a failure throws, so a returned value is always true.
            if(!loanParam.success){
                throw new JpsBankException(YuiFrame.StringUtil.concat(loanParam.onErrCd.get(),loanParam.onErrMsg.get()));
            }

            return loanParam.success;
        }
    }

    /**
     * Return loan-in account to player
     * @param whoLoan Loan-in-account (Karite)
     * @param returnTo Loan-out-account (Kasi)
     * @param amount loan amount
     * @return if transfer successed
     */
    @Override
    protected boolean loanReturnImpl(@NotNull AccountId whoLoan, @NotNull AccountId returnTo, @NotNull MoneyJp amount){
        F_make_loan loanParam = new F_make_loan();

        loanParam.transaction_uid = TransactionId.generateNewId();
        loanParam.loan_in_account_uuid = whoLoan;
        loanParam.loan_out_account_uuid = returnTo;
        // true marks repayment from the borrower's account to the lender's account.
        loanParam.rent_return_flg = true;
        loanParam.amount = amount;

        try (SqlSession session = getSqlSession()) {
            session.update("jpscore.f_make_loan.run", loanParam);

            if(!loanParam.success){
                throw new JpsBankException(YuiFrame.StringUtil.concat(loanParam.onErrCd.get(),loanParam.onErrMsg.get()));
            }

            return loanParam.success;
        }
    }

}
