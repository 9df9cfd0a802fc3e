/*
 * Gives the tests a clean MySQL database and a running console server carrying the plug-in. Each
 * instance writes a config.yml, with the port swapped in, into a fresh temporary plug-ins folder.
 * It then attaches a handler to the plug-in's logger and starts the server. run and stop return
 * only the console output printed since the previous call, and stop detaches the handler. The
 * static helpers reach the jpscore database through JDBC, opening a new connection for each
 * statement; the tests call resetDatabase before the first start.
 */
package gg.zenvitix.jpscore;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.standin.ConsoleServer;

/**
 * Test helper: a clean database (the schema loaded as the README says) and the stand-in server
 * with the plug-in, driven by console lines as a person types them.
 * Servers: sv01 "survival" on 127.0.0.1:25565 is listed as TranAServerId, sv02 "lobby" on
 * 127.0.0.1:25566 is not.
 */
final class ServerHarness {
    /**
     * Ports of the two servers; the same numbers go into m_server, and the port decides which of
     * them a started plug-in is.
     */
    static final int SURVIVAL = 25565;
    static final int LOBBY = 25566;

    /**
     * Collects everything the console server prints, read back in slices by printed().
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final PrintStream out = new PrintStream(buffer, true, StandardCharsets.UTF_8);
    private final ConsoleServer server;
    /**
     * Characters of the decoded buffer already handed out by printed().
     */
    private int read;
    /** What the plug-in logged while this server ran. */
    final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * Records the message text of each record from JpsCore's logger into log; flush and close have
     * nothing to do.
     */
    private final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    private ServerHarness(int port) throws Exception {
        Path plugins = Files.createTempDirectory("jps-plugins");
        Files.createDirectories(plugins.resolve("JPS-Core"));
        // The test config.yml is copied with each 25565 replaced by the port, so SURVIVAL leaves
        // it as it is and LOBBY points it at 25566.
        String config = new String(ServerHarness.class.getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
        Files.writeString(plugins.resolve("JPS-Core/config.yml"), config.replace("25565", String.valueOf(port)));
        // The handler is attached before start so the messages logged while enabling are caught.
        Logger.getLogger(JpsCore.class.getName()).addHandler(logHandler);
        server = new ConsoleServer(out, plugins.toFile());
        server.start();
    }

    /** Starts the plug-in on the server of this port. */
    static ServerHarness start(int port) {
        try {
            return new ServerHarness(port);
        } catch (Exception e) {
            // Wraps the checked failure so tests can call start without a throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Types one console line and returns what it printed. */
    String run(String line) {
        server.handle(line);
        return printed();
    }

    /** Calls onDisable and returns what it printed. */
    String stop() {
        server.stop();
        // Detached here so this instance's log stops filling once a later harness attaches its own
        // handler.
        Logger.getLogger(JpsCore.class.getName()).removeHandler(logHandler);
        return printed();
    }

    private String printed() {
        String all = buffer.toString(StandardCharsets.UTF_8);
        // Example: with all = "ab\ncd\n" and read = 3, the call returns "cd\n" and sets read to 6;
        // the whole buffer is decoded each time, so read counts characters, not bytes.
        String part = all.substring(read);
        read = all.length();
        return part;
    }

    static String idOf(String name) {
        // The id ConsoleServer.offlineUuid gives for this name, with its dashes removed to match
        // the undashed ids the queries compare against.
        return ConsoleServer.offlineUuid(name).toString().replace("-", "");
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://localhost:3306/jpscore", "jps", "jps");
    }

    /** Empties the tables, keeps the starting m_system values and registers the two servers. */
    static void resetDatabase() {
        update("DELETE FROM t_session_log");
        update("DELETE FROM t_server_count");
        update("DELETE FROM t_passbook");
        update("DELETE FROM t_bank_tran");
        update("DELETE FROM t_loan_in_book");
        update("DELETE FROM t_loan_out_book");
        update("DELETE FROM t_balance");
        update("DELETE FROM m_account");
        update("DELETE FROM m_town");
        update("DELETE FROM m_player");
        update("DELETE FROM m_server");
        // Keeps only the m_system rows keyed 2101 and 2102; the 1002 row is added back below.
        update("DELETE FROM m_system WHERE sys_key NOT IN ('2101', '2102')");
        update("INSERT INTO m_server (server_id, node_ip_adr, ip_port, display_name) VALUES ('sv01', '127.0.0.1', ?, 'survival')", SURVIVAL);
        update("INSERT INTO m_server (server_id, node_ip_adr, ip_port, display_name) VALUES ('sv02', '127.0.0.1', ?, 'lobby')", LOBBY);
        // This 1002 row naming sv01 lists survival as TranAServerId, so lobby (sv02) may not open
        // accounts.
        update("INSERT INTO m_system (sys_key, key_seq, strVal1) VALUES ('1002', '001', 'sv01')");
    }

    static int update(String sql, Object... args) {
        try (Connection con = connect(); PreparedStatement ps = con.prepareStatement(sql)) {
            for (int idx = 0; idx < args.length; idx++) {
                // JDBC parameters count from 1, so argument idx binds to placeholder idx + 1.
                ps.setObject(idx + 1, args[idx]);
            }
            return ps.executeUpdate();
        } catch (SQLException e) {
            // SQL failures become unchecked so the calling test fails at once.
            throw new IllegalStateException(e);
        }
    }

    /** The first column of the first row, or null. */
    static String value(String sql, Object... args) {
        try (Connection con = connect(); PreparedStatement ps = con.prepareStatement(sql)) {
            for (int idx = 0; idx < args.length; idx++) {
                ps.setObject(idx + 1, args[idx]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first row is read, as a string whatever the column type; no row gives
                // null, as for an account that was never opened.
                return rs.next() ? rs.getString(1) : null;
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
