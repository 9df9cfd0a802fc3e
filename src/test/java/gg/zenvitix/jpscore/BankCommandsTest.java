/*
 * Drives the /jpsbank command (alias /jb) end to end through ServerHarness. Each test types
 * command lines as a player or as the console, then checks the captured output, where every
 * message is prefixed with its receiver. It also checks balances read back from the database. One
 * server and one database serve the whole class, so tests that need exact balances join fresh
 * players, and each new player is expected to start with 1,000.0 JP.
 */
package gg.zenvitix.jpscore;

import static gg.zenvitix.jpscore.ServerHarness.idOf;
import static gg.zenvitix.jpscore.ServerHarness.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.zenvitix.jpscore.api.i.IJpsBankApi;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.TownName;
import gg.zenvitix.jpscore.define.JpsConst;
import gg.zenvitix.jpscore.economy.bank.JpsBankSystem;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.ConsoleServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 7 to 16: /jpsbank (alias /jb) typed by players and by the console, and its tab completion. */
class BankCommandsTest {
    /**
     * Shared by every test, so the lobby test must leave a running survival server with alice and
     * bob joined again.
     */
    private static ServerHarness server;

    @BeforeAll
    static void start() {
        // Clears the database first so that rows from an earlier run cannot skew balances or
        // rankings.
        ServerHarness.resetDatabase();
        server = ServerHarness.start(ServerHarness.SURVIVAL);
        server.run("join alice");
        server.run("join bob op");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    private static String balanceOf(String name) {
        // Reaches the balance row through the player's account and returns the stored value as
        // text, for example "879.5".
        return value("SELECT b.balance FROM t_balance b JOIN m_account a ON a.account_uuid = b.account_uuid WHERE a.user_uuid = ?", idOf(name));
    }

    private static void give(String name, int amount) {
        // Credits money through the bank API with no command and no note, outside the daily earn
        // amount, and fails the test if the response is a failure.
        assertTrue(JpsCore.API().JpsBankApi().giveBySystem(new PlayerUuidStr(idOf(name)), JpsConst.pluginName,
            new MoneyJp(amount), null, IJpsBankApi.AddableToDailyEarnAmount.NO).isSuccess());
    }

    @Test
    void helpListsOnlyTheCommandsTheSenderMayUse() {
        String player = server.run("alice /jb");
        assertTrue(player.startsWith("[to alice] These are JpsBank commands:"), player);
        assertTrue(player.contains("[to alice] /jpsbank money ") && player.contains("[to alice] /jpsbank passbook "), player);
        assertFalse(player.contains("/jpsbank give") || player.contains("/jpsbank toll"), player);
        // Names are replaced before comparing, so "/jb" and "/jb help" must print the same list
        // line for line.
        assertEquals(player.replace("alice", "x"), server.run("alice /jb help").replace("alice", "x"));
        // An unknown word is refused instead of being answered with the help list.
        assertEquals("[to alice] unable to run the command: wrong command body", server.run("alice /jb whatever").trim());
        String op = server.run("bob /jpsbank help");
        assertTrue(op.contains("[to bob] /jpsbank give ") && op.contains("[to bob] /jpsbank toll "), op);
    }

    @Test
    void moneyShowsBalanceAndLoanLinesWhenNotZero() {
        server.run("join carl");
        // carl is new, so both his own view and another player's view show exactly the starting
        // funds.
        assertEquals("[to carl] carl の所持金： 1,000.0 JP", server.run("carl /jb money").trim());
        assertEquals("[to alice] carl の所持金： 1,000.0 JP", server.run("alice /jb money carl").trim());
        // Once carl has borrowed 300, a second line with the loan appears; until then the output
        // was the balance line alone.
        server.run("carl /jb loan in 300");
        String withLoan = server.run("carl /jb money");
        assertTrue(withLoan.contains("[to carl] carl の借入金： 300.0 JP"), withLoan);
        assertTrue(server.run("/jb money JpsBank").contains("[console] JpsBank の貸付金："));
        assertTrue(server.run("alice /jb money nobody").contains("unable to run the command: no such player named \"nobody\""));
    }

    @Test
    void payMovesMoneyAndTellsBoth() {
        server.run("join dora");
        server.run("join egon");
        // Every word after the amount becomes the note, which is stored and shown to the receiver
        // as "dora==for the house".
        String printed = server.run("dora /jb pay egon 120.5 for the house");
        assertTrue(printed.contains("[to dora] You paid 120.5 JP to egon"), printed);
        assertTrue(printed.contains("[to egon] You received 120.5 JP from dora : dora==for the house"), printed);
        // Balances move by the exact amount: dora has 1000 - 120.5 = 879.5 and egon has 1000 +
        // 120.5 = 1120.5.
        assertEquals("879.5", balanceOf("dora"));
        assertEquals("1120.5", balanceOf("egon"));
        assertEquals("dora==for the house", value("SELECT p.note FROM t_passbook p JOIN m_account a ON a.account_uuid = p.account_uuid WHERE a.user_uuid = ? AND p.cash_in = 120.5", idOf("egon")));

        assertTrue(server.run("/jb pay egon 5").contains("[console] You paid 5.0 JP to egon"));
        assertEquals("1125.5", balanceOf("egon"));
        // Amounts keep one decimal place, and the test expects 1.04 to be paid as 1.0 and 1.05 as
        // 1.1.
        assertTrue(server.run("dora /jb pay egon 1.04").contains("[to dora] You paid 1.0 JP to egon"));
        assertTrue(server.run("dora /jb pay egon 1.05").contains("[to dora] You paid 1.1 JP to egon"));
    }

    @Test
    void payIsRefusedForBadInput() {
        assertTrue(server.run("alice /jb pay nobody 10").contains("no such player named \"nobody\""));
        assertTrue(server.run("alice /jb pay alice 10").contains("you can NOT pay to your-self"));
        assertTrue(server.run("alice /jb pay bob ten").contains("pay amount format is wrong"));
        assertTrue(server.run("alice /jb pay bob").contains("not enough params"));
        // No refused payment may change alice's balance, whether it is rejected while the input is
        // read or by the bank with an error code.
        String before = balanceOf("alice");
        assertTrue(server.run("alice /jb pay bob 999999").contains("failed to run the command: E0003balance is not enough"));
        assertTrue(server.run("alice /jb pay bob -5").contains("failed to run the command: E0001amount must be above zero"));
        assertEquals(before, balanceOf("alice"));
    }

    @Test
    void giveAndTollAreForOpsAndNoteTheSystem() {
        server.run("join finn");
        // The text after the amount is stored with a "System:" prefix. The toll, typed without a
        // note, is stored with a fixed note that names the plug-in.
        String given = server.run("bob /jb give finn 30 event prize");
        assertTrue(given.contains("[to bob] You(System) gave 30.0 JP to finn"), given);
        assertTrue(given.contains("[to finn] You received 30.0 JP from JpsCore"), given);
        String tolled = server.run("bob /jb toll finn 10");
        assertTrue(tolled.contains("[to bob] You(System) tolled 10.0 JP from finn"), tolled);
        assertTrue(tolled.contains("[to finn] You paid 10.0 JP to JpsCore"), tolled);
        // finn starts at 1000, gains 30 and loses 10, which gives 1020.0.
        assertEquals("1020.0", balanceOf("finn"));
        assertEquals("2", value("SELECT COUNT(*) FROM t_passbook p JOIN m_account a ON a.account_uuid = p.account_uuid WHERE a.user_uuid = ? AND p.note IN ('System:event prize', 'system tolled from you (JpsCore)')", idOf("finn")));

        assertEquals("[to finn] you don`t have permission", server.run("finn /jb give finn 30").trim());
        assertEquals("[to finn] you don`t have permission", server.run("finn /jb toll bob 30").trim());
        assertTrue(server.run("bob /jb toll finn 99999").contains("E0003balance is not enough"));
    }

    @Test
    void passbookGivesPlayerABookAndConsoleTheLatestTenLines() {
        server.run("join gwen");
        server.run("bob /jb give gwen 7 gift");
        String book = server.run("gwen /jb passbook");
        // A player receives a written book titled with their name, whose lore lists each entry
        // with its signed amount and note, including the starting funds.
        assertTrue(book.startsWith("[item to gwen] WRITTEN_BOOK title=通帳(gwen) author=JpsBank lore=["), book);
        assertTrue(book.contains("+7.0 JP : System:gift") && book.contains("+1,000.0 JP : System:初期資金"), book);

        // The console gets text instead of a book: a header, at most ten rows and a footer, so at
        // most twelve lines.
        String console = server.run("/jb passbook");
        String[] lines = console.trim().split("\n");
        assertEquals("[console] === 直近の取引履歴 ===", lines[0]);
        assertEquals("[console] ================", lines[lines.length - 1]);
        assertTrue(lines.length <= 12 && lines[1].contains("OUT:"), console);
    }

    @Test
    void passbookIsRefusedWithFullInventoryAndStopsAtThePageLimit() {
        server.run("join hank");
        // 130 credits of one JP plus the starting entry give more rows than the book can hold, and
        // the test expects it to stop after page 21.
        for (int idx = 0; idx < 130; idx++) {
            give("hank", 1);
        }
        String book = server.run("hank /jb passbook");
        assertTrue(book.contains("  page 21: ") && !book.contains("  page 22: "), book);

        // With 35 books added to the inventory, the passbook is expected to be refused because the
        // inventory is full.
        for (int idx = 0; idx < 35; idx++) {
            Bukkit.getPlayer(ConsoleServer.offlineUuid("hank")).getInventory().addItem(new ItemStack(Material.WRITTEN_BOOK));
        }
        assertTrue(server.run("hank /jb passbook").contains("[to hank] unable to run the command: your inventory is full"));
    }

    @Test
    void rankShowsPagesMyRowsAndPlayersAround() {
        // Each rankN ends with 1000 + 10000 + N*100 JP, so rank11 holds 12,100 and rank1 holds
        // 11,100, more than any other player in this class.
        for (int idx = 1; idx <= 11; idx++) {
            server.run("join rank" + idx);
            give("rank" + idx, 10000 + idx * 100);
        }
        String top = server.run("alice /jb rank");
        assertTrue(top.startsWith("[to alice] == Japan PvP Server == JP ranking\n[to alice] [1]rank11 : 12,100.0 JP\n[to alice] [2]rank10 : 12,000.0 JP"), top);
        assertTrue(top.contains("[to alice] Show more.. /jpsbank rank (page-number) *current page is 1"), top);
        // Twelve lines means the title, ten rows and the page hint, so rank1 in eleventh place
        // moves to page 2.
        assertEquals(12, top.split("\n").length);
        String second = server.run("alice /jb rank 2");
        assertTrue(second.contains("[to alice] [11]rank1 : 11,100.0 JP") && second.contains("*current page is 2"), second);
        // rank5 is seventh, and "me" shows two places either side, [5] to [9], without [4] or
        // [10].
        String around = server.run("rank5 /jb rank me");
        assertTrue(around.contains("[5]rank7 :") && around.contains("[7]rank5 :") && around.contains("[9]rank3 :"), around);
        assertFalse(around.contains("[4]") || around.contains("[10]"), around);
        // A player name shows the same window around that player, and an unknown name falls back
        // to the first page.
        assertTrue(server.run("alice /jb rank rank5").contains("[7]rank5 :"));
        assertTrue(server.run("alice /jb rank nosuchplayer").contains("[1]rank11 : 12,100.0 JP"));
        assertFalse(top.contains("JpsBank"), top);
    }

    @Test
    void townRankShowsTownAccounts() {
        // Town accounts are opened straight in the bank system with random ids, and bob's payment
        // of 300 puts Edo above Kyo, which has 0.
        TownUuidStr edo = new TownUuidStr(UUID.randomUUID());
        TownUuidStr kyo = new TownUuidStr(UUID.randomUUID());
        JpsBankSystem.createNewAccount(edo, TownName.instance("Edo"));
        JpsBankSystem.createNewAccount(kyo, TownName.instance("Kyo"));
        JpsCore.API().JpsBankApi().pay(new PlayerUuidStr(idOf("bob")), edo, new MoneyJp(300), null);
        String top = server.run("alice /jb townrank");
        assertTrue(top.contains("[to alice] [1]Edo : 300.0 JP\n[to alice] [2]Kyo : 0.0 JP"), top);
        assertTrue(top.contains("Show more.. /jpsbank townRank (page-number) *current page is 1"), top);
        assertTrue(server.run("alice /jb townrank Kyo").contains("[2]Kyo : 0.0 JP"));
        assertFalse(top.contains("]alice :"), top);
    }

    @Test
    void loanLendsAndTakesBackWithinTheRules() {
        server.run("join ida");
        // Borrowing 2,500 gives 1000 + 2500 = 3500 and a slowness effect. Repaying 1,500 then
        // leaves 2000 with a loan of 1,000 and a weaker, shorter effect.
        String lent = server.run("ida /jb loan in 2500");
        assertTrue(lent.contains("[to ida] あなたは、JpsBankから、2,500.0 JP借り入れました"), lent);
        assertTrue(lent.contains("[effect of ida] added SLOW amplifier 1 for 400 ticks"), lent);
        assertEquals("3500.0", balanceOf("ida"));
        String returned = server.run("ida /jb loan return 1500");
        assertTrue(returned.contains("[to ida] あなたは、JpsBankに、1,500.0 JP返済しました"), returned);
        assertTrue(returned.contains("[effect of ida] added SLOW amplifier 0 for 200 ticks"), returned);
        assertEquals("2000.0", balanceOf("ida"));
        assertEquals("1000.0", value("SELECT loan FROM t_balance WHERE player_uuid = ?", idOf("ida")));

        // Another 9,500 would bring the loan to 10,500, which is refused as over the limit;
        // repaying 1,001 is more than the 1,000 owed.
        assertTrue(server.run("ida /jb loan in 9500").contains("failed to run the command: E0004amount is above the loan limit"));
        assertTrue(server.run("ida /jb loan return 1001").contains("failed to run the command: E0005amount is above the loan"));
        // Zero is refused before any bank call, as "unable to run" rather than "failed to run". A
        // third word naming a player is not supported, and the only keywords accepted are in and
        // return.
        assertTrue(server.run("ida /jb loan in 0").contains("unable to run the command: java.lang.NumberFormatException: must bigger than 0"));
        assertTrue(server.run("ida /jb loan in 10 bob").contains("failed to run the command: this operation not supported"));
        assertTrue(server.run("ida /jb loan lend 10").contains("unable to run the command: not supported keyword"));
        assertTrue(server.run("ida /jb loan in").contains("unable to run the command: missing amount"));
        // Repaying the whole 1,000 clears the loan without a slowness effect and leaves the
        // starting 1000.0.
        String fullReturn = server.run("ida /jb loan return 1000");
        assertTrue(fullReturn.contains("返済しました") && !fullReturn.contains("added SLOW"), fullReturn);
        assertEquals("1000.0", balanceOf("ida"));
    }

    @Test
    void loanIsRefusedOnServerNotListedAsTranAServerId() {
        // The shared survival server is stopped so that a lobby server can run, and its server id
        // is expected not to allow loans.
        server.stop();
        ServerHarness lobby = ServerHarness.start(ServerHarness.LOBBY);
        try {
            lobby.run("join alice");
            assertTrue(lobby.run("alice /jb loan in 100").contains("[to alice] unable to run the command: not allowed to execute this command in your world"));
        } finally {
            lobby.stop();
            // Restarts survival and rejoins both players whatever the outcome, because later tests
            // reuse the static server.
            server = ServerHarness.start(ServerHarness.SURVIVAL);
            server.run("join alice");
            server.run("join bob op");
        }
    }

    @Test
    void tabCompletesEachWordPosition() {
        // The first word offers only the subcommands the sender may run, so give and toll appear
        // for the operator bob alone.
        assertEquals("[tab] [help, money, loan, passbook, pay, rank, townrank]", server.run("tab alice /jb ").trim());
        assertEquals("[tab] [help, money, loan, passbook, pay, rank, townrank, give, toll]", server.run("tab bob /jpsbank ").trim());
        assertEquals("[tab] [passbook, pay]", server.run("tab alice /jb p").trim());
        assertEquals("[tab] [alice]", server.run("tab alice /jb pay al").trim());
        assertEquals("[tab] [in, return]", server.run("tab alice /jb loan ").trim());
        // Positions without fixed choices return a hint instead: an example amount after the
        // payee, and a page-or-name hint after rank. give offers nothing to a player who is not an
        // operator.
        assertEquals("[tab] [0.1 (JPの数値を入力)]", server.run("tab alice /jb pay bob ").trim());
        assertEquals("[tab] []", server.run("tab alice /jb give ").trim());
        assertEquals("[tab] [bob]", server.run("tab bob /jb give bo").trim());
        assertEquals("[tab] [(page-number) or [name]]", server.run("tab alice /jb rank ").trim());
    }
}
