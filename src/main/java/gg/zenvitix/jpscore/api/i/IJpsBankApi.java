package gg.zenvitix.jpscore.api.i;

import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.api.io.PassBookRecord;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.UserUuid;
import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.db.def.varchar.PluginName;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bank operations keyed by user, player or account ids, where each result comes wrapped in a
 * JpsApiResponse.
 */
@SuppressWarnings("unused") public interface IJpsBankApi extends IJpsApi {

    /**
     * Get a user's Bank account uuid by user's uuid.
     * @param userUuid target user uuid
     * @return user account by param
     */
    public @NotNull JpsApiResponse<AccountId> getAccountId(@NotNull UserUuid userUuid);

    /**
     * Get a current remain of an account;
     * @param accountId target account uuid
     * @return account remain balance amount
     */
    public @NotNull JpsApiResponse<MoneyJp> currentCharge(@NotNull AccountId accountId);

    /**
     * Get a current total loan of an account;
     * @param playerUUID target player uuid
     * @return total loan balance amount;
     */
    public @NotNull JpsApiResponse<MoneyJp> currentLoanAmount(@NotNull PlayerUuidStr playerUUID);

    /**
     * Get a current total loan-out of an account;
     * @param playerUUID target player uuid
     * @return total loan-out balance amount;
     */
    public @NotNull JpsApiResponse<MoneyJp> currentLoanOutAmount(@NotNull PlayerUuidStr playerUUID);

    /**
     * Transfer money between two players.
     * @param whoPays pays by this player
     * @param payTo transfer destination
     * @param amount transfer amount
     * @param note text for passbook
     * @return if transfer successed
     */
    public @NotNull JpsApiResponse<Boolean> pay(@NotNull UserUuid whoPays, @NotNull UserUuid payTo, @NotNull MoneyJp amount,@NotNull PassBookNote note);

    /**
     * Transfer money from system account to player.
     * @param whoReceive received by this player
     * @param pluginName called plugin name
     * @param amount transfer amount
     * @param note text for passbook. this text will add a prefix of this system plugin.
     * @param addable marking daily income limit amount.
     * @return if transfer successed
     */
    public @NotNull JpsApiResponse<Boolean> giveBySystem(@NotNull UserUuid whoReceive, @NotNull PluginName pluginName, @NotNull MoneyJp amount, @Nullable PassBookNote note,@NotNull AddableToDailyEarnAmount addable);

    /**
     * Transfer money to system account from player.
     * @param whoPays pays by this player
     * @param pluginName called plugin name
     * @param amount transfer amount
     * @param note text for passbook. this text will add a prefix of this system plugin.
     * @return if transfer successed
     */
    public @NotNull JpsApiResponse<Boolean> tollBySystem(@NotNull UserUuid whoPays, @NotNull PluginName pluginName, @NotNull MoneyJp amount, @Nullable PassBookNote note);

    /**
     * Get all records of an account's Passbook
     * @param accountOwner target user
     * @return List of Passbook records
     */
    public @NotNull JpsApiResponse<List<PassBookRecord>> passBook(@NotNull UserUuid accountOwner);

    /**
     * Get Passbooks of given period
     * @param accountOwner target user
     * @param since from datetime stamp
     * @param until to datetime stamp
     * @return List of Passbook records
     */
    public @NotNull JpsApiResponse<List<PassBookRecord>> passBook(@NotNull UserUuid accountOwner,@NotNull Calendar since,@NotNull Calendar until);

    /**
     * Get Passbooks before given datetime stamp.
     * @param accountOwner target user
     * @param until to datetime stamp
     * @return List of Passbook records
     */
    public @NotNull JpsApiResponse<List<PassBookRecord>> passBookBeforeDate(@NotNull UserUuid accountOwner,@NotNull Calendar until);

    /**
     * Get Passbooks after given datetime stamp.
     * @param accountOwner target user
     * @param since from datetime stamp
     * @return List of Passbook records
     */
    public @NotNull JpsApiResponse<List<PassBookRecord>> passBookAfterDate(@NotNull UserUuid accountOwner,@NotNull Calendar since);

    /**
     * Make a loan from Bank
     * @param whoLoan Loan-in-account (Karite)
     * @param amount loan amount
     * @return if transfer successed
     */
    public @NotNull JpsApiResponse<Boolean> loanMakeFromBank(@NotNull AccountId whoLoan, @NotNull MoneyJp amount);

    /**
     * Return loan-in account to Bank
     * @param whoLoan Loan-in-account (Karite)
     * @param amount loan amount
     * @return if transfer successed
     */
    public @NotNull JpsApiResponse<Boolean> loanReturnToBank(@NotNull AccountId whoLoan, @NotNull MoneyJp amount);

    /**
     * Make a loan by player to player( bank not)
     * @param whoLoan Loan-in-account (Karite)
     * @param loanFrom Loan-out-account (Kasi)
     * @param amount loan amount
     * @return if transfer successed
     */
    public @NotNull JpsApiResponse<Boolean> loanMakeFromPlayer(@NotNull AccountId whoLoan, @NotNull PlayerUuidStr loanFrom, @NotNull MoneyJp amount);

    /**
     * Return loan-in account to player( bank not)
     * @param whoLoan Loan-in-account (Karite)
     * @param returnTo Loan-out-account (Kasi)
     * @param amount loan amount
     * @return if transfer successed
     */
    public @NotNull JpsApiResponse<Boolean> loanReturnToPlayer(@NotNull AccountId whoLoan,@NotNull PlayerUuidStr returnTo, @NotNull MoneyJp amount);



    /**
     * Tells giveBySystem whether the amount counts toward the receiver's daily earn total, while
     * tollBySystem always passes YES.
     */
    public static enum AddableToDailyEarnAmount {
        /**
         * marking add to daily earn total amount
         */
        YES,

        /**
         * marking not add to daily earn total amount
         */
        NO;

        /**
         * Returns true only for NO, because the value is handed to the transaction function as its
         * no-adding flag: YES gives false and NO gives true.
         */
        public boolean get() {
            return name().equals(NO.name());
        }
    }
}
