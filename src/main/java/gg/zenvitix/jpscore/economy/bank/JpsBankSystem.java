/*
 * Creates and checks bank accounts for players and towns, using query classes and a MyBatis
 * session. Creating an account first makes sure the owner has none. For players, it also checks
 * that this server may create accounts. It then registers the owner in its master table if absent,
 * inserts an account row with an id from BankFunction, and initialises the balance row through a
 * named statement. Town id changes and deletion are passed to BankFunction. Whether this server
 * may create accounts is read from system settings and cached per server id in a static map.
 */
package gg.zenvitix.jpscore.economy.bank;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.db.def.msystem.SystemKey;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.def.varchar.PluginName;
import gg.zenvitix.jpscore.db.def.varchar.ServerId;
import gg.zenvitix.jpscore.db.def.varchar.SysStrVal;
import gg.zenvitix.jpscore.db.def.varchar.TownName;
import gg.zenvitix.jpscore.db.query.Query_M_Account;
import gg.zenvitix.jpscore.db.query.Query_M_Player;
import gg.zenvitix.jpscore.db.query.Query_M_System;
import gg.zenvitix.jpscore.db.query.Query_M_Town;
import gg.zenvitix.jpscore.db.query.dto.MSystem;
import gg.zenvitix.jpscore.db.table.master.M_Account;
import gg.zenvitix.jpscore.db.table.master.M_Player;
import gg.zenvitix.jpscore.db.table.master.M_Town;
import gg.zenvitix.jpscore.db.table.tran.T_Balance;
import gg.zenvitix.jpscore.define.JpsConst;
import gg.zenvitix.jpscore.define.exception.JpsBankException;
import gg.zenvitix.jpscore.define.exception.JpsDatabaseException;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.define.exception.JpsException;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.bank.jpscore.BankFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.ibatis.session.SqlSession;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import pro.eng.yui.yuiframe.YuiFrame;

public class JpsBankSystem {

    /**
     * The system account id and the system player id are the same string.
     */
    public static final AccountId systemAccount = new AccountId("7bd3ac52108149606dec1e6a0133af0e");
    public static final PlayerUuidStr systemPlayer = new PlayerUuidStr("7bd3ac52108149606dec1e6a0133af0e");
    public static final PluginName bankName = new PluginName("JpsBank");

    public static final String UnitJP = "JP";

    /**
     * Eagerly built single instance; every public method is static and does not use it.
     */
    public static JpsBankSystem getInstance() {
        return instance;
    }

    private static final JpsBankSystem instance = new JpsBankSystem();

    private JpsBankSystem() {

    }

    /**
     * True only when the query returns a non-null id. A not-found exception counts as no account,
     * while a null argument throws NullPointerException directly.
     */
    @SuppressWarnings("exports")
    public static boolean isPlayerOwnsAccount(@NotNull PlayerUuidStr playerUuid) {
        Objects.requireNonNull(playerUuid);
        final Query_M_Account accountQuery = new Query_M_Account();
        AccountId accountId = null;
        try {
            accountId = accountQuery.getAccountIdByPlayer(playerUuid);
            return YuiFrame.ObjectUtil.isNotNull(accountId);
        } catch (JpsDbRecordNotFoundException e) {
            return false;
        }
    }

    /**
     * Caches, per server id, whether accounts may be created there; once stored, that answer is
     * reused for every later call.
     */
    private static final Map<ServerId, Boolean> tranA_allowedMap = new HashMap<>();
    /**
     * Steps run in order: duplicate check, server permission, player master row, account row, then
     * balance row. A failure at any step stops the steps after it.
     */
    @SuppressWarnings("exports")
    public static AccountId createNewAccount(@NotNull PlayerUuidStr playerUuidStr) {
        if (isPlayerOwnsAccount(playerUuidStr)) {
            throw new JpsBankException(new IllegalArgumentException("player already has an account"));
        }
        if (!isTranA_allowedServer()) {
            throw new JpsBankException("NOT allowed to create account in this server");
        }
        final Query_M_Player playerQuery = new Query_M_Player();
        M_Player playerRecord = null;
        // A player with no master row is registered under the name the server reports for that
        // UUID. Bukkit's getPlayer returns null for a player who is not online, so creation aborts
        // with JpsException in that case.
        try {
            playerRecord = playerQuery.selectOne(playerUuidStr);
        } catch (JpsDbRecordNotFoundException e) {
            M_Player registerParam = new M_Player();
            final Player serverPlayer = JpsCore.plugin().getServer().getPlayer(playerUuidStr.getUid());
            if (YuiFrame.ObjectUtil.isNull(serverPlayer)) throw new JpsException("could not get player info from server. player_UUID:" + playerUuidStr.get());
            registerParam.name = PlayerName.instance(serverPlayer.getName());
            registerParam.uuid = playerUuidStr;
            registerParam.add_plugin = JpsConst.pluginName;
            playerRecord = playerQuery.insert(registerParam);
        }

        final Query_M_Account accountQuery = new Query_M_Account();
        // The id is produced by BankFunction before the insert and is reused for the balance row
        // below.
        @SuppressWarnings("exports") AccountId newAcId = BankFunction.getNewAccountId();
        M_Account accountRecord = null;
        try {
            M_Account registerParam = new M_Account();
            registerParam.account_uuid = newAcId;
            registerParam.user_uuid = playerUuidStr;
            registerParam.add_plugin = JpsConst.pluginName;
            accountRecord = accountQuery.insert(registerParam);
        } catch (JpsDatabaseException dbe) {
            throw new JpsBankException("failed to create bank account", dbe);
        }
        // Opens its own session only to insert the first balance row through
        // jpscore.core.initFirstAccountBalance, carrying the account id, the player id and the
        // name from the player record. Try-with-resources closes the session.
        try (SqlSession session = JpsCore.API().DbInterface().getJpsDbConnection().get()) {
            T_Balance initParam = new T_Balance();
            initParam.account_uuid = newAcId;
            initParam.player_uuid = playerUuidStr;
            initParam.name = playerRecord.name;
            session.insert("jpscore.core.initFirstAccountBalance", initParam);
        } catch (JpsDatabaseException dbe) {
            throw new JpsBankException("failed to init balance table", dbe);
        }
        // Returns the id held by the record the insert returned, not newAcId directly.
        return accountRecord.account_uuid;
    }

    /**
     * Same as the player check, except that a null id is rethrown as JpsBankException wrapping
     * IllegalArgumentException, and the lookup goes through getAccountIdByUser.
     */
    @SuppressWarnings("exports")
    public static boolean isTownOwnsAccount(@NotNull TownUuidStr townUuid) {
        try { Objects.requireNonNull(townUuid); }
        catch (NullPointerException npe) { throw new JpsBankException(new IllegalArgumentException(npe)); }
        final Query_M_Account accountQuery = new Query_M_Account();
        AccountId accountId = null;
        try {
            accountId = accountQuery.getAccountIdByUser(townUuid);
            return YuiFrame.ObjectUtil.isNotNull(accountId);
        } catch (JpsDbRecordNotFoundException e) {
            return false;
        }
    }

    /**
     * Unlike the player version, this does not consult isTranA_allowedServer. A missing town row
     * is registered from the given townName instead of server data, and the selectOne result is
     * only used for its not-found exception.
     */
    @SuppressWarnings("exports")
    public static AccountId createNewAccount(@NotNull TownUuidStr townUuid, @NotNull TownName townName) {
        try { Objects.requireNonNull(townUuid); Objects.requireNonNull(townName); }
        catch (NullPointerException npe) { throw new JpsBankException(new IllegalArgumentException(npe)); }
        if (isTownOwnsAccount(townUuid))
            throw new JpsBankException(new IllegalArgumentException("town already has an account"));
        final Query_M_Town townQuery = new Query_M_Town();
        try {
            townQuery.selectOne(townUuid);
        } catch (JpsDbRecordNotFoundException e) {
            M_Town registerParam = new M_Town();
            registerParam.name = townName;
            registerParam.uuid = townUuid;
            registerParam.add_plugin = JpsConst.pluginName;
            townQuery.insert(registerParam);
        }

        @SuppressWarnings("exports") AccountId newAcId = BankFunction.getNewAccountId();
        M_Account accountRecord = null;
        try {
            M_Account registerParam = new M_Account();
            registerParam.account_uuid = newAcId;
            registerParam.user_uuid = townUuid;
            registerParam.add_plugin = JpsConst.pluginName;
            final Query_M_Account accountQuery = new Query_M_Account();
            accountRecord = accountQuery.insert(registerParam);
        } catch (JpsDatabaseException dbe) {
            throw new JpsBankException("failed to create bank account", dbe);
        }
        // The balance row carries town_uuid instead of player_uuid, plus the given town name.
        try (SqlSession session = JpsCore.API().DbInterface().getJpsDbConnection().get()) {
            T_Balance initParam = new T_Balance();
            initParam.account_uuid = newAcId;
            initParam.town_uuid = townUuid;
            initParam.name = townName;
            session.insert("jpscore.core.initFirstAccountBalance", initParam);
        } catch (JpsDatabaseException dbe) {
            throw new JpsBankException("failed to init balance table", dbe);
        }
        return accountRecord.account_uuid;
    }

    /**
     * The temporary id must own an account and the new id must own none; e.g. moving from id A to
     * id B fails if B already has one. A null id throws JpsBankException through the ownership
     * check.
     */
    @SuppressWarnings("exports")
    public static void updateTempTownInfo(TownUuidStr tempRegisteredUid, TownUuidStr newUid) {
        if (!isTownOwnsAccount(tempRegisteredUid)) throw new JpsBankException(new JpsDbRecordNotFoundException("failed to find town by temp UUID"));
        if (isTownOwnsAccount(newUid)) throw new JpsBankException("town is already registered with new UUID");
        BankFunction.updateTempTownInfo(tempRegisteredUid, newUid);
    }

    /**
     * Passed straight to BankFunction, with no ownership check first.
     */
    @SuppressWarnings("exports")
    public static void logicalDeleteTownOrNation(TownUuidStr deleteTownOrNationUid) {
        BankFunction.deleteTownOrNation(deleteTownOrNationUid);
    }

    /**
     * A cached answer is returned at once. On a miss, each TranAServerId system value is compared
     * with this server's id. A match caches true and returns it; otherwise false is cached. E.g.
     * on server s3 with values s1 and s2, nothing matches, false is stored under s3, and later
     * calls return false without a query.
     */
    public static boolean isTranA_allowedServer() {
        final Boolean isAllowed = tranA_allowedMap.get(JpsCore.serverId());
        if (isAllowed != null) {
            return isAllowed;
        } else {
            final Query_M_System qms = new Query_M_System();
            final List<MSystem> serverIds = qms.getSystemValues(SystemKey.TranAServerId);
            for (MSystem data : serverIds) {
                final SysStrVal record = data.strVal1;
                final ServerId allowedSvId = ServerId.instance(record.get());
                if (YuiFrame.ObjectUtil.equals(allowedSvId, JpsCore.serverId())) {
                    tranA_allowedMap.remove(allowedSvId);
                    tranA_allowedMap.put(allowedSvId, true);
                    return true;
                }
            }
            tranA_allowedMap.put(JpsCore.serverId(), false);
            return tranA_allowedMap.get(JpsCore.serverId());
        }
    }

}
