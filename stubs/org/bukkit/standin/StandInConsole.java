/* Stand-in for the Paper server: the console as a command sender. */
package org.bukkit.standin;

import org.bukkit.command.ConsoleCommandSender;

/**
 * Prints messages to the server's stream, not Paper's log.
 */
final class StandInConsole implements ConsoleCommandSender {
    private final ConsoleServer server;

    StandInConsole(ConsoleServer server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        server.out().println("[console] " + message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String node) {
        return server.hasPermission(node, true);
    }
}
