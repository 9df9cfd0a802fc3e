/*
 * Gives every bank operation a final public method that calls a protected Impl method and turns
 * its result or exception into a JpsApiResponse. A JpsBankException, or a
 * JpsDbRecordNotFoundException from the account lookup, is passed on as it is, and any other
 * exception is wrapped in a new JpsApiException, so callers must check isSuccess and are never
 * thrown at. Subclasses implement only the Impl methods. The convenience overloads fill in
 * defaults before delegating: the passbook variants supply missing date bounds, pay fixes the
 * daily-earn flag, and the bank loan methods name the system account as the other party.
 */
package gg.zenvitix.jpscore.api.abst;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.api.i.IJpsBankApi;
import gg.zenvitix.jpscore.api.io.PassBookRecord;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.UserUuid;
import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.db.def.varchar.PluginName;
import gg.zenvitix.jpscore.define.exception.JpsApiException;
import gg.zenvitix.jpscore.define.exception.JpsBankException;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.economy.bank.JpsBankSystem;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.eng.yui.yuiframe.YuiFrame;

/**
 * This class handles exceptions
 */
public abstract class AbstJpsBankApi extends AbstJpsApi implements IJpsBankApi {

    /**
     * A missing account comes back as a failed response carrying the JpsDbRecordNotFoundException,
     * not as a null AccountId.
     */
    @Override
    @NotNull
    public final JpsApiResponse<AccountId> getAccountId(@NotNull final UserUuid userUuid) {
        try{
            final AccountId result = getAccountIdImpl(userUuid);
            return genApiRes(result);
        } catch (JpsDbRecordNotFoundException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    @NotNull
    protected abstract AccountId getAccountIdImpl(@NotNull final UserUuid userUuid);

    /**
     * The balance is looked up by account id, while the two loan queries below take a player UUID
     * string.
     */
    @Override
    @NotNull
    public final JpsApiResponse<MoneyJp> currentCharge(@NotNull final AccountId accountId) {
        try{
            final MoneyJp result = currentChargeImpl(accountId);
            return genApiRes(result);
        } catch (JpsBankException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    @NotNull
    protected abstract MoneyJp currentChargeImpl(@NotNull final AccountId accountId);

    @Override
    @NotNull
    public final JpsApiResponse<MoneyJp> currentLoanAmount(@NotNull final PlayerUuidStr playerUUID) {
        try{
            final MoneyJp result = currentLoanAmountImpl(playerUUID);
            return genApiRes(result);
        } catch (JpsBankException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    @NotNull
    protected abstract MoneyJp currentLoanAmountImpl(@NotNull final PlayerUuidStr playerUUID);

    @Override
    @NotNull
    public final JpsApiResponse<MoneyJp> currentLoanOutAmount(@NotNull final PlayerUuidStr playerUUID) {
        try{
            final MoneyJp result = currentLoanOutAmountImpl(playerUUID);
            return genApiRes(result);
        } catch (JpsBankException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    @NotNull
    protected abstract MoneyJp currentLoanOutAmountImpl(@NotNull final PlayerUuidStr playerUUID);

    /**
     * Player-to-player payments always pass AddableToDailyEarnAmount.YES, so the caller cannot
     * choose the flag here, unlike giveBySystem.
     */
    @Override
    @NotNull
    public final JpsApiResponse<Boolean> pay(@NotNull final UserUuid whoPays,
                                             @NotNull final UserUuid payTo,
                                             @NotNull final MoneyJp amount,
                                             @NotNull final PassBookNote note) {
        try{
            final boolean result = payImpl(whoPays, payTo, amount, note, AddableToDailyEarnAmount.YES);
            return genApiRes(result);
        } catch (JpsBankException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    protected abstract boolean payImpl(@NotNull final UserUuid whoPays,
                                       @NotNull final UserUuid payTo,
                                       @NotNull final MoneyJp amount,
                                       @NotNull final PassBookNote note,
                                       @NotNull final AddableToDailyEarnAmount addable);

    /**
     * The plugin name tells the Impl which plugin is paying out; the note may be null, and the
     * daily-earn flag is passed through unchanged.
     */
    @Override
    @NotNull
    public final JpsApiResponse<Boolean> giveBySystem(@NotNull final UserUuid whoReceive,
                                                      @NotNull final PluginName pluginName,
                                                      @NotNull final MoneyJp amount,
                                                      @Nullable final PassBookNote note,
                                                      @NotNull final AddableToDailyEarnAmount addable) {
        try{
            final Boolean result = giveBySystemImpl(whoReceive, pluginName, amount, note, addable);
            return genApiRes(result);
        } catch (JpsBankException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    /**
     * Returns a boxed Boolean, while payImpl returns a primitive boolean; genApiRes boxes either
     * one.
     */
    @NotNull
    protected abstract Boolean giveBySystemImpl(@NotNull final UserUuid whoReceive,
                                                @NotNull final PluginName pluginName,
                                                @NotNull final MoneyJp amount,
                                                @Nullable final PassBookNote note,
                                                @NotNull final AddableToDailyEarnAmount addable);

    /**
     * The opposite of giveBySystem: money moves from the player to the system for the named
     * plugin, and there is no daily-earn flag.
     */
    @Override
    @NotNull
    public final JpsApiResponse<Boolean> tollBySystem(@NotNull final UserUuid whoPays,
                                                      @NotNull final PluginName pluginName,
                                                      @NotNull final MoneyJp amount,
                                                      @Nullable final PassBookNote note) {
        try{
            final Boolean result = tollBySystemImpl(whoPays, pluginName, amount, note);
            return genApiRes(result);
        } catch (JpsBankException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    @NotNull
    protected abstract Boolean tollBySystemImpl(@NotNull final UserUuid whoPays,
                                                @NotNull final PluginName pluginName,
                                                @NotNull final MoneyJp amount,
                                                @Nullable final PassBookNote note);

    /**
     * With no range given, the window runs from the epoch (time 0) up to the moment of the call,
     * so it covers every record made so far.
     */
    @Override
    @NotNull
    public final JpsApiResponse<List<PassBookRecord>> passBook(@NotNull final UserUuid accountOwner) {
        try{
            // Setting the time to 0 makes since the epoch start, January 1970 UTC, no matter what
            // time zone the Calendar uses.
            final Calendar minCal = Calendar.getInstance();
            minCal.setTimeInMillis(0);
            final List<PassBookRecord> result =
                    passBookImpl(accountOwner, minCal, Calendar.getInstance());
            return genApiRes(result);
        } catch (JpsBankException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    /**
     * The bounds reach passBookImpl unchanged, so ordering and inclusiveness are decided by the
     * Impl.
     */
    @Override
    @NotNull
    public final JpsApiResponse<List<PassBookRecord>> passBook(@NotNull final UserUuid accountOwner,
                                                               @NotNull final Calendar since,
                                                               @NotNull final Calendar until) {
        try{
            final List<PassBookRecord> result = passBookImpl(accountOwner, since, until);
            return genApiRes(result);
        } catch (JpsBankException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    /**
     * The lower bound is built from new Date(0), the same epoch start that the no-range overload
     * uses.
     */
    @Override
    @NotNull
    public final JpsApiResponse<List<PassBookRecord>> passBookBeforeDate(@NotNull final UserUuid accountOwner,
                                                                         @NotNull final Calendar until) {
        try{
            final List<PassBookRecord> result =
                    passBookImpl(accountOwner, YuiFrame.DateUtil.toCal(new Date(0)), until);
            return genApiRes(result);
        } catch (JpsBankException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    /**
     * The upper bound is taken when the call runs, so records written after it are left out.
     */
    @Override
    @NotNull
    public final JpsApiResponse<List<PassBookRecord>> passBookAfterDate(@NotNull final UserUuid accountOwner,
                                                                        @NotNull final Calendar since)         {
        try{
            final List<PassBookRecord> result =
                    passBookImpl(accountOwner, since, YuiFrame.DateUtil.now());
            return genApiRes(result);
        } catch (JpsBankException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    /**
     * All four passbook entry points end here, so a change to range handling only needs to be made
     * once.
     */
    @NotNull
    protected abstract List<PassBookRecord> passBookImpl(@NotNull final UserUuid accountOwner,
                                                         @NotNull final Calendar since,
                                                         @NotNull final Calendar until);

    /**
     * The bank's system account from JpsBankSystem is the lender, so the caller names only the
     * borrower and the amount.
     */
    @Override
    @NotNull
    public JpsApiResponse<Boolean> loanMakeFromBank(@NotNull AccountId whoLoan, @NotNull MoneyJp amount) {
        try{
            final Boolean result =
                    loanMakeImpl(whoLoan, JpsBankSystem.systemAccount, amount);
            return genApiRes(result);
        } catch (JpsBankException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    /**
     * Repays into the same system account that loanMakeFromBank lends from.
     */
    @Override
    @NotNull
    public JpsApiResponse<Boolean> loanReturnToBank(@NotNull AccountId whoLoan, @NotNull MoneyJp amount) {
        try{
            final Boolean result =
                    loanReturnImpl(whoLoan, JpsBankSystem.systemAccount, amount);
            return genApiRes(result);
        } catch (JpsBankException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    @Override
    @NotNull
    public JpsApiResponse<Boolean> loanMakeFromPlayer(@NotNull AccountId whoLoan, @NotNull PlayerUuidStr whoPay,
                                                      @NotNull MoneyJp amount) {
        return getApiRes(new JpsBankException(new UnsupportedOperationException()));
    }

    @Override
    @NotNull
    public JpsApiResponse<Boolean> loanReturnToPlayer(@NotNull AccountId whoLoan, @NotNull PlayerUuidStr whoGet,
                                                      @NotNull MoneyJp amount) {
        return getApiRes(new JpsBankException(new UnsupportedOperationException()));
    }

    /**
     * The second account is the counterparty; the public methods in this class always pass the
     * system account.
     */
    protected abstract boolean loanMakeImpl(@NotNull AccountId whoLoan
            , @NotNull AccountId bankAccount, @NotNull MoneyJp amount);

    protected abstract boolean loanReturnImpl(@NotNull AccountId whoLoan
            , @NotNull AccountId bankAccount, @NotNull MoneyJp amount);
}
