/*
 * Checks the /jps command, its access log for operators and its tab completion, together with the
 * API objects reached through JpsCore.API(). All of it runs against a shared server and database.
 * Commands are typed through ServerHarness and judged by their captured output. API calls are
 * judged by their JpsApiResponse, which is expected to report failure through isSuccess and
 * getException instead of throwing. Money moved in one test can change totals that another test
 * reads, so a test that borrows also repays.
 */
package gg.zenvitix.jpscore;

import static gg.zenvitix.jpscore.ServerHarness.idOf;
import static gg.zenvitix.jpscore.ServerHarness.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.api.i.IJpsBankApi;
import gg.zenvitix.jpscore.api.io.PassBookRecord;
import gg.zenvitix.jpscore.api.io.ServerStatus;
import gg.zenvitix.jpscore.db.def.IssueTime;
import gg.zenvitix.jpscore.db.def.enums.IsOnline;
import gg.zenvitix.jpscore.db.def.enums.SessionAction;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.def.varchar.ServerId;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;
import gg.zenvitix.jpscore.db.def.varchar.TownName;
import gg.zenvitix.jpscore.db.query.Query_M_Server;
import gg.zenvitix.jpscore.db.query.Query_M_Town;
import gg.zenvitix.jpscore.db.query.Query_V_Account;
import gg.zenvitix.jpscore.db.query.Query_V_Loan;
import gg.zenvitix.jpscore.db.table.master.M_Player;
import gg.zenvitix.jpscore.define.JpsConst;
import gg.zenvitix.jpscore.define.exception.JpsBankException;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.economy.bank.JpsBankSystem;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.apache.ibatis.session.SqlSession;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.standin.ConsoleServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 17 to 25: /jps, its access log and tab completion, and the API other plug-ins call after enable. */
class CoreCommandsAndApiTest {
    private static ServerHarness server;
    /**
     * The ids are computed when the class loads, before start runs; stranger is a random id that
     * never joins.
     */
    private static final PlayerUuidStr alice = new PlayerUuidStr(idOf("alice"));
    private static final PlayerUuidStr bob = new PlayerUuidStr(idOf("bob"));
    private static final PlayerUuidStr stranger = new PlayerUuidStr(UUID.randomUUID());

    @BeforeAll
    static void start() {
        ServerHarness.resetDatabase();
        server = ServerHarness.start(ServerHarness.SURVIVAL);
        // The trailing address is the one the player connects from. The access log prints it, and
        // ::1 appears in Java's expanded IPv6 form.
        server.run("join alice 10.0.0.5");
        server.run("join bob op ::1");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    private static IJpsBankApi bank() {
        return JpsCore.API().JpsBankApi();
    }

    @Test
    void jpsAndJpsHelpPrintTheHelpLine() {
        // Any subcommand other than accesslog, including none or an unknown word, prints the same
        // help line.
        assertEquals("[console] this is jps command", server.run("/jps").trim());
        assertEquals("[to alice] this is jps command", server.run("alice /jps help").trim());
        assertEquals("[to alice] this is jps command", server.run("alice /jps other").trim());
    }

    @Test
    void accessLogListsMatchingSessionRows() {
        // t:1h keeps rows from the last hour. Each row shows the name, the uuid, the player's
        // address, the address the player came through, and the action at the server.
        String all = server.run("bob /jps accesslog t:1h");
        String[] lines = all.trim().split("\n");
        assertEquals("[to bob] ==== Access Log ====", lines[0]);
        assertTrue(all.contains("alice(" + ConsoleServer.offlineUuid("alice") + ")[10.0.0.5] via 127.0.0.1 connect@survival"), all);
        assertTrue(all.contains("bob(" + ConsoleServer.offlineUuid("bob") + ")[0:0:0:0:0:0:0:1] via 127.0.0.1 connect@survival"), all);
        // The footer repeats every search key in a fixed order, with null for each key that was
        // not given.
        assertEquals("[to bob] ==== param:{time:1h,userName:null,server:null,ipv4:null,ipv6:null,}", lines[lines.length - 1]);

        // Time units combine, as in 2d3h, and u, ip6, ip and s each narrow the rows further.
        String byUser = server.run("bob /jps accesslog t:2d3h u:alice");
        assertTrue(byUser.contains("alice(") && !byUser.contains("bob("), byUser);
        String byAddress = server.run("/jps accesslog ip6:0:0:0:0:0:0:0:1 t:30m");
        assertTrue(byAddress.contains("bob(") && !byAddress.contains("alice("), byAddress);
        assertTrue(server.run("/jps accesslog t:1h ip:10.0.0.5 s:survival").contains("alice("));
        // No row matches server lobby, so only the header and footer are left.
        assertEquals(2, server.run("/jps accesslog t:1h s:lobby").trim().split("\n").length);
    }

    @Test
    void accessLogRefusesBadParametersAndNonOps() {
        assertEquals("[to alice] you don`t have permission", server.run("alice /jps accesslog t:1h").trim());
        // The time key is required. Leaving it out, using an unknown unit such as x, putting units
        // out of the w-d-h-m order that tab completion shows, or using an unknown key is each
        // refused.
        assertTrue(server.run("/jps accesslog").contains("unable to run the command: missing search parameter"));
        assertTrue(server.run("/jps accesslog u:alice").contains("unable to run the command: time parameter is needed"));
        assertTrue(server.run("/jps accesslog t:1x").contains("unable to run the command: invalided time param format"));
        assertTrue(server.run("/jps accesslog t:1d2w").contains("unable to run the command: invalided time param format"));
        assertTrue(server.run("/jps accesslog t:1h x:1").contains("unable to run the command: there is no match parameter key"));
    }

    @Test
    void jpsTabCompletesByPermissionAndParameterKey() {
        assertEquals("[tab] [help]", server.run("tab alice /jps ").trim());
        assertEquals("[tab] [help, accesslog]", server.run("tab bob /jps ").trim());
        assertEquals("[tab] [accesslog]", server.run("tab bob /jps a").trim());
        assertEquals("[tab] [t:1w2d3h4m]", server.run("tab bob /jps accesslog t").trim());
        assertEquals("[tab] [u:userName]", server.run("tab console /jps accesslog t:1h u:").trim());
    }

    @Test
    void bankApiReadsAndMovesMoney() {
        // The account id from the API is the account_uuid stored for alice in m_account.
        AccountId aliceAccount = bank().getAccountId(alice).get();
        assertEquals(value("SELECT account_uuid FROM m_account WHERE user_uuid = ?", alice.get()), aliceAccount.get());
        // alice pays 100, is given 40 and is tolled 15, so 1000 - 100 + 40 - 15 = 925.
        assertTrue(bank().pay(alice, bob, new MoneyJp(100), PassBookNote.instance("api")).get());
        assertTrue(bank().giveBySystem(alice, JpsConst.pluginName, new MoneyJp(40), null, IJpsBankApi.AddableToDailyEarnAmount.YES).get());
        assertTrue(bank().tollBySystem(alice, JpsConst.pluginName, new MoneyJp(15), PassBookNote.instance("fee")).get());
        assertEquals(new MoneyJp(925), bank().currentCharge(aliceAccount).get());

        // Borrowing 2,000 raises both alice's loan and the system player's total lent out. That
        // total equals 2,000 only while no other loan is open. Repaying 500 leaves a loan of 1,500
        // and 925 + 2000 - 500 = 2425.
        assertTrue(bank().loanMakeFromBank(aliceAccount, new MoneyJp(2000)).get());
        assertEquals(new MoneyJp(2000), bank().currentLoanAmount(alice).get());
        assertEquals(new MoneyJp(2000), bank().currentLoanOutAmount(new PlayerUuidStr(JpsBankSystem.systemPlayer.getUid())).get());
        assertTrue(bank().loanReturnToBank(aliceAccount, new MoneyJp(500)).get());
        assertEquals(new MoneyJp(1500), bank().currentLoanAmount(alice).get());
        assertEquals(new MoneyJp(2425), bank().currentCharge(aliceAccount).get());
    }

    @Test
    void bankApiAnswersFailedResponsesNotExceptions() {
        // Each case must fail as a response: an account for an unknown player, a payment of
        // 1,000,000 over bob's balance with E0003, a repayment from bob who owes nothing, both
        // calls for loans between players, a period that starts after it ends, and a player
        // without an account.
        assertFalse(bank().getAccountId(stranger).isSuccess());
        assertFalse(bank().pay(stranger, bob, new MoneyJp(1), null).isSuccess());
        JpsApiResponse<Boolean> tooMuch = bank().pay(bob, alice, new MoneyJp(1_000_000), null);
        assertFalse(tooMuch.isSuccess());
        assertEquals("E0003balance is not enough", tooMuch.getException().getMessage());
        assertFalse(bank().loanReturnToBank(bank().getAccountId(bob).get(), new MoneyJp(1)).isSuccess());
        assertFalse(bank().loanMakeFromPlayer(bank().getAccountId(bob).get(), alice, new MoneyJp(1)).isSuccess());
        assertFalse(bank().loanReturnToPlayer(bank().getAccountId(bob).get(), alice, new MoneyJp(1)).isSuccess());
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR, 1);
        assertFalse(bank().passBook(bob, later, Calendar.getInstance()).isSuccess());
        assertFalse(bank().passBook(stranger).isSuccess());
    }

    @Test
    void passBookFormsSelectByPeriod() {
        server.run("join carl");
        assertTrue(bank().giveBySystem(new PlayerUuidStr(idOf("carl")), JpsConst.pluginName, new MoneyJp(5), PassBookNote.instance("bonus"), IJpsBankApi.AddableToDailyEarnAmount.NO).get());
        PlayerUuidStr carl = new PlayerUuidStr(idOf("carl"));
        // carl's passbook holds the starting entry and the bonus, newest first, so the first
        // record has the "System:" note and a running balance of 1,005.
        List<PassBookRecord> all = bank().passBook(carl).get();
        assertEquals(2, all.size());
        assertEquals("System:bonus", all.get(0).note().get());
        assertEquals(new MoneyJp(1005), all.get(0).balance());
        Calendar hourAgo = Calendar.getInstance();
        hourAgo.add(Calendar.HOUR, -1);
        // Both entries fall within the last hour, so the bounded and after-date forms find two and
        // the before-date form finds none.
        assertEquals(2, bank().passBook(carl, hourAgo, Calendar.getInstance()).get().size());
        assertEquals(2, bank().passBookAfterDate(carl, hourAgo).get().size());
        assertEquals(0, bank().passBookBeforeDate(carl, hourAgo).get().size());
    }

    @Test
    void townsOpenMoveAndCloseTheirAccounts() {
        TownUuidStr temp = new TownUuidStr(UUID.randomUUID());
        TownUuidStr real = new TownUuidStr(UUID.randomUUID());
        // The account is opened under a temporary town id, and opening it again for the same id
        // throws.
        AccountId account = JpsBankSystem.createNewAccount(temp, TownName.instance("Nara"));
        assertTrue(JpsBankSystem.isTownOwnsAccount(temp));
        assertEquals(temp, JpsCore.API().TownApi().getTownUidByName(TownName.instance("Nara")).get());
        assertThrows(JpsBankException.class, () -> JpsBankSystem.createNewAccount(temp, TownName.instance("Nara")));

        // Moving to the real id keeps the same account and name, and the temporary id no longer
        // owns anything, so a second move throws.
        JpsBankSystem.updateTempTownInfo(temp, real);
        assertTrue(JpsBankSystem.isTownOwnsAccount(real));
        assertFalse(JpsBankSystem.isTownOwnsAccount(temp));
        assertEquals(real, JpsCore.API().TownApi().getTownUidByName(TownName.instance("Nara")).get());
        assertEquals(account, bank().getAccountId(real).get());
        assertThrows(JpsBankException.class, () -> JpsBankSystem.updateTempTownInfo(temp, real));

        assertTrue(server.run("alice /jb townrank").contains("]Nara : 0.0 JP"));
        // Deleting only sets isDisabled to 1: the town drops out of the ranking and can no longer
        // receive payments.
        JpsBankSystem.logicalDeleteTownOrNation(real);
        assertEquals("1", value("SELECT isDisabled FROM m_account WHERE user_uuid = ?", real.get()));
        assertFalse(server.run("alice /jb townrank").contains("Nara"));
        assertFalse(bank().pay(alice, real, new MoneyJp(1), null).isSuccess());
        assertFalse(JpsCore.API().TownApi().getTownUidByName(TownName.instance("Atlantis")).isSuccess());
        // A new town can take the disabled town's name, and looking up the name then returns the
        // new town.
        TownUuidStr nameReused = new TownUuidStr(UUID.randomUUID());
        JpsBankSystem.createNewAccount(nameReused, TownName.instance("Nara"));
        assertEquals("Nara", new Query_M_Town().getTownNameByUuid(nameReused).get());
        assertEquals(nameReused, JpsCore.API().TownApi().getTownUidByName(TownName.instance("Nara")).get());
    }

    @Test
    void serverStatusApiReportsWhatStartAndJoinsWrote() {
        // Start and joins keep one server row up to date: survival, online, with the current count
        // of online players, also found by its id sv01.
        List<ServerStatus> list = JpsCore.API().ServerStatusApi().getStatusList().get();
        assertEquals(1, list.size());
        assertEquals("survival", list.get(0).serverName().get());
        assertEquals(IsOnline.Status.online, list.get(0).isOnline().get());
        assertEquals(Bukkit.getOnlinePlayers().size(), list.get(0).playerCount().get());
        assertEquals(IsOnline.Status.online, JpsCore.API().ServerStatusApi().getStatus(ServerName.instance("survival")).get().isOnline().get());
        ServerStatus byId = JpsCore.API().ServerStatusApi().getStatus(ServerId.instance("sv01")).get();
        assertEquals("survival", byId.serverName().get());
        assertTrue(byId.lastUpdateTime() != null);
        assertFalse(JpsCore.API().ServerStatusApi().getStatus(ServerName.instance("nowhere")).isSuccess());
        assertFalse(JpsCore.API().ServerStatusApi().getStatus(ServerId.instance("sv09")).isSuccess());
    }

    @Test
    void userDataApiFindsPlayersAndTheirLastActivity() {
        assertEquals(alice, JpsCore.API().UserDataApi().getPlayerUuidByName(PlayerName.instance("alice")).get());
        assertEquals("bob", JpsCore.API().UserDataApi().getPlayerNameByUuid(bob).get().get());
        // Joining and then quitting makes dora's last activity a leave on survival, stamped no
        // later than now.
        server.run("join dora");
        server.run("quit dora");
        var activity = JpsCore.API().UserDataApi().getPlayerLastActivity(new PlayerUuidStr(idOf("dora"))).get();
        assertEquals(SessionAction.ActionType.leave, activity.action);
        assertEquals("survival", activity.server.get());
        assertTrue(activity.issue_time.get().getTime() <= IssueTime.now().get().getTime());
        assertFalse(JpsCore.API().UserDataApi().getPlayerUuidByName(PlayerName.instance("nobody")).isSuccess());
        assertFalse(JpsCore.API().UserDataApi().getPlayerNameByUuid(stranger).isSuccess());
        // An unknown uuid fails with a message about that missing player.
        assertTrue(JpsCore.API().UserDataApi().getPlayerLastActivity(stranger).getException().getMessage().contains("No such uuid player"));
    }

    @Test
    void queryLookupsFindLoanServerAndRankingRows() {
        server.run("join erin");
        server.run("erin /jb loan in 300");
        PlayerUuidStr erin = new PlayerUuidStr(idOf("erin"));
        AccountId erinAccount = bank().getAccountId(erin).get();
        var loans = new Query_V_Loan();
        // The loan view can be read by player id or by account id, and both give erin's loan of
        // 300.
        assertEquals(new MoneyJp(300), loans.getLoanRecord(erin).loan_balance);
        assertEquals(erin, loans.getLoanRecord(erinAccount).player_uuid);
        assertEquals("survival", new Query_M_Server().selectById(ServerId.instance("sv01")).display_name.get());
        TownUuidStr town = new TownUuidStr(UUID.randomUUID());
        AccountId townAccount = JpsBankSystem.createNewAccount(town, TownName.instance("Kyoto"));
        var ranks = new Query_V_Account();
        assertEquals(erinAccount, ranks.getCurrentPlayerRankData(erin).account_uuid);
        assertEquals(townAccount, ranks.getCurrentTownRankData(town).account_uuid);
        // A new town with a zero balance still has a ranking of at least 1.
        assertTrue(ranks.getCurrentTownRankData(town).ranking.get() >= 1);
        assertThrows(JpsDbRecordNotFoundException.class, () -> loans.getLoanRecord(stranger));
        server.run("erin /jb loan return 300"); // bankApiReadsAndMovesMoney checks the system's loan-out total
    }

    @Test
    void dbInterfaceHandsOutAndClosesConnections() {
        JpsApiResponse<SqlSession> jps = JpsCore.API().DbInterface().getJpsDbConnection();
        assertTrue(jps.isSuccess());
        // Calls the mapper statement directly with an M_Player that has only a name set, then uses
        // a regex to cut the name field out of the row's toString.
        assertEquals("JpsBank", jps.get().selectOne("jpscore.m_player.selectByPlayerName",
            playerNamed("JpsBank")).toString().replaceAll(".*name:([^,]*),.*", "$1"));
        JpsCore.API().DbInterface().closeConnection(jps.get());
        assertTrue(JpsCore.API().DbInterface().getConnection("jps", "jps").isSuccess());
        // An empty user, an empty password or unknown credentials fail as a response instead of
        // throwing.
        assertFalse(JpsCore.API().DbInterface().getConnection("", "jps").isSuccess());
        assertFalse(JpsCore.API().DbInterface().getConnection("jps", "").isSuccess());
        assertFalse(JpsCore.API().DbInterface().getConnection("nobody", "secret").isSuccess());
    }

    private static M_Player playerNamed(String name) {
        var param = new M_Player();
        param.name = PlayerName.instance(name);
        return param;
    }

    /** The README's example of another plug-in calling the API, as written there. */
    @Test
    void readmeExampleWorks() {
        Player player = Bukkit.getPlayer(ConsoleServer.offlineUuid("bob"));
        // README example begins
        IJpsBankApi bank = JpsCore.API().JpsBankApi();
        JpsApiResponse<AccountId> account = bank.getAccountId(new PlayerUuidStr(player.getUniqueId()));
        // The balance is printed only when bob has an account, and the harness is then expected to
        // show it as the next message to bob.
        if (account.isSuccess()) {
            MoneyJp balance = bank.currentCharge(account.get()).get();
            player.sendMessage("JPS balance: " + balance.toUnitString());
        }
        // README example ends
        assertTrue(server.run("").startsWith("[to bob] JPS balance: "));
    }
}
