/*
 * Checks JPS-Core's start, stop and player event handling end to end. One ServerHarness is started
 * once on the survival port after the database is reset, and it is fed console lines. Each test
 * checks both the printed output and the rows read back with value(). The server and the database
 * are shared by every test, and JUnit does not promise an order, so a test that stops the server
 * starts a new survival one before it ends. Players joined earlier may still be online, so counts
 * are compared with Bukkit.getOnlinePlayers() rather than with fixed numbers.
 */
package gg.zenvitix.jpscore;

import static gg.zenvitix.jpscore.ServerHarness.idOf;
import static gg.zenvitix.jpscore.ServerHarness.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 6: start, stop and the player events, as the stand-in server fires them. */
class LifecycleAndEventsTest {
    /**
     * Shared by every test; a test that stops it puts a freshly started survival server here
     * before returning.
     */
    private static ServerHarness server;

    @BeforeAll
    static void start() {
        // The reset comes before the start so the plug-in starts against the two registered
        // servers and the 1002 row naming sv01.
        ServerHarness.resetDatabase();
        server = ServerHarness.start(ServerHarness.SURVIVAL);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Online count stored for sv01, the survival server.
     */
    private static String onlineCount() {
        return value("SELECT current_player_count FROM t_server_count WHERE server_id = 'sv01'");
    }

    @Test
    void startFindsServerCreatesSystemAccountAndMarksOnline() {
        assertTrue(server.log.contains("JPS-Core enabled!"));
        assertEquals("survival", JpsCore.serverName().get());
        assertEquals("1", value("SELECT is_online FROM t_server_count WHERE server_id = 'sv01'"));
        assertEquals("JpsBank", value("SELECT name FROM t_balance WHERE account_uuid = '7bd3ac52108149606dec1e6a0133af0e'"));
        // run returns only the output printed since the last read; trim drops the line end.
        assertEquals("[console] this is jps command", server.run("/jps").trim());
    }

    @Test
    void stopLogsClosedAndMarksOfflineThenSecondStartWorks() {
        // The stop output is used as the failure message, so a failed check shows what onDisable
        // printed.
        String printed = server.stop();
        assertTrue(server.log.contains("JPS-Core disabled!"), printed);
        assertEquals("0", value("SELECT is_online FROM t_server_count WHERE server_id = 'sv01'"));
        assertEquals("survival", value("SELECT mc_name FROM t_session_log WHERE action = 'closed' AND server = 'survival'"));

        server = ServerHarness.start(ServerHarness.SURVIVAL);
        assertTrue(server.log.contains("JPS-Core enabled!"));
        assertEquals("1", value("SELECT is_online FROM t_server_count WHERE server_id = 'sv01'"));
        // Exactly one m_account row for the system account shows that the second start reused it
        // instead of adding another.
        assertEquals("1", value("SELECT COUNT(*) FROM m_account WHERE user_uuid = '7bd3ac52108149606dec1e6a0133af0e'"));
    }

    @Test
    void newPlayerGetsAccountAndInitialAmount() {
        String printed = server.run("join alice");
        assertTrue(printed.contains("[to alice] JPSの資金口座を開設しました。"), printed);
        assertTrue(printed.contains("[to alice] 初期資金を付与しました"), printed);
        // A new player's balance is the 1,000.0 JP initial amount, and that amount also counts in
        // the deposit total.
        assertTrue(printed.contains("[to alice] 現在の所持金：1,000.0 JP"), printed);
        assertTrue(printed.contains("[to alice] 入金合計：1,000.0 JP | 出金合計：0.0 JP"), printed);
        assertEquals("alice", value("SELECT name FROM m_player WHERE uuid = ?", idOf("alice")));
        assertEquals("1000.0", value("SELECT b.balance FROM t_balance b JOIN m_account a ON a.account_uuid = b.account_uuid WHERE a.user_uuid = ?", idOf("alice")));
        assertEquals("System:初期資金", value("SELECT p.note FROM t_passbook p JOIN m_account a ON a.account_uuid = p.account_uuid WHERE a.user_uuid = ?", idOf("alice")));
    }

    @Test
    void returningPlayerSeesWhatOthersPaidWhileAway() {
        server.run("join dave");
        server.run("join erin");
        ServerHarness.pause(1100);
        server.run("quit dave");
        server.run("erin /jb pay dave 50 welcome back");
        server.run("erin /jb pay dave 1.3");
        String printed = server.run("join dave");
        // No account-opening message, so dave's account from the first join is reused.
        assertFalse(printed.contains("口座を開設"), printed);
        // 1,000.0 initial amount + 50 + 1.3 = 1,051.3 JP.
        assertTrue(printed.contains("[to dave] 現在の所持金：1,051.3 JP"), printed);
        // The deposit total is 51.3, not 1,051.3, so it covers only what came in since dave quit,
        // unlike alice's first join, where the 1,000 initial amount is counted.
        assertTrue(printed.contains("[to dave] 入金合計：51.3 JP | 出金合計：0.0 JP"), printed);
    }

    @Test
    void noAccountIsOpenedOnServerNotListedAsTranAServerId() {
        server.stop();
        ServerHarness lobby = ServerHarness.start(ServerHarness.LOBBY);
        // finally brings the survival server back even when a check fails, so the tests that
        // follow still have it.
        try {
            String printed = lobby.run("join frank");
            assertTrue(printed.contains("[to frank] NOT allowed to create account in this server"), printed);
            // value gives null when no row matches, so this shows that no account was made.
            assertNull(value("SELECT account_uuid FROM m_account WHERE user_uuid = ?", idOf("frank")));
            assertEquals("1", value("SELECT is_online FROM t_server_count WHERE server_id = 'sv02'"));
        } finally {
            lobby.stop();
            server = ServerHarness.start(ServerHarness.SURVIVAL);
        }
    }

    @Test
    void joinStoresOnlineCountAndConnectRow() {
        server.run("join gina 10.1.2.3");
        // Compared with the live player list because earlier tests may have left players online.
        assertEquals(String.valueOf(Bukkit.getOnlinePlayers().size()), onlineCount());
        assertEquals("10.1.2.3", value("SELECT origin_ip FROM t_session_log WHERE mc_uuid = ? AND action = 'connect'", idOf("gina")));
        server.run("join hugo ::1");
        // An IPv6 login goes to origin_ipv6 in full uncompressed form, so ::1 is stored as
        // 0:0:0:0:0:0:0:1.
        assertEquals("0:0:0:0:0:0:0:1", value("SELECT origin_ipv6 FROM t_session_log WHERE mc_uuid = ? AND action = 'connect'", idOf("hugo")));
    }

    @Test
    void quitStoresLastAccessLeaveRowAndCount() {
        server.run("join ivy");
        // A pause of over one second lets last_access come out later than first_access even if the
        // stored times count whole seconds.
        ServerHarness.pause(1100);
        server.run("quit ivy");
        assertEquals(String.valueOf(Bukkit.getOnlinePlayers().size()), onlineCount());
        assertEquals("1", value("SELECT COUNT(*) FROM t_session_log WHERE mc_uuid = ? AND action = 'leave'", idOf("ivy")));
        assertEquals("1", value("SELECT last_access > first_access FROM m_player WHERE uuid = ?", idOf("ivy")));
    }

    @Test
    void loanSlownessComesBackAtLoginRespawnAndOtherCausesButNotDeathOrPlugin() {
        server.run("join jack");
        // Borrowing 2500 adds slowness at amplifier 1 for 400 ticks, which is 20 seconds at 20
        // ticks per second.
        assertTrue(server.run("jack /jb loan in 2500").contains("[effect of jack] added SLOW amplifier 1 for 400 ticks"));
        String respawn = server.run("respawn jack");
        assertTrue(respawn.contains("[effect of jack] removed SLOW") && respawn.contains("[effect of jack] added SLOW amplifier 1"), respawn);
        // A DEATH removal is cancelled and a PLUGIN one passes with no output, while other causes
        // such as MILK get the slowness added back.
        assertEquals("[potion] DEATH on jack was cancelled", server.run("potion jack DEATH").trim());
        assertEquals("", server.run("potion jack PLUGIN"));
        assertTrue(server.run("potion jack MILK").contains("[effect of jack] added SLOW amplifier 1"));
        server.run("quit jack");
        assertTrue(server.run("join jack").contains("[effect of jack] added SLOW amplifier 1 for 400 ticks"));

        server.run("join kate");
        // kate has no loan, so her respawn adds no effect.
        assertFalse(server.run("respawn kate").contains("[effect of"));
    }
}
