/*
 * Static helpers grouped into nested classes. They cover sending messages, logging through a
 * java.util.logging logger named after JpsCore, colour conversion and flattening of text
 * components, player lookups and permission checks, and fetching this server's database record
 * from the configured host and port. SendMessage sends the plain strings produced by Str.convert,
 * so component colours and decorations never reach the recipient.
 */
package gg.zenvitix.jpscore.core;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.command.def.IPermissionNode;
import gg.zenvitix.jpscore.db.def.IpPort;
import gg.zenvitix.jpscore.db.def.strChar.NodeIpAddress;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.query.Query_M_Player;
import gg.zenvitix.jpscore.db.query.Query_M_Server;
import gg.zenvitix.jpscore.db.table.master.M_Server;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.define.properties.JpsCoreProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.format.TextColor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

import pro.eng.yui.yuiframe.YuiFrame;

public final class JpsUtils {
    /**
     * The private constructor keeps this holder of nested helpers from being instantiated.
     */
    private JpsUtils() {
        // do nothing
    }

    public static final class SendMessage {
        public static void send(Player player, TextComponent messageComponent) {
            player.sendMessage(Str.convert(messageComponent));
        }
        public static void send(CommandSender sender, TextComponent messageComponent) {
            sender.sendMessage(Str.convert(messageComponent));
        }
        /**
         * The same component is flattened and sent to each player in turn. An empty list sends
         * nothing.
         */
        public static void sendAll(List<Player> players, TextComponent messageComponent) {
            for(Player p : players) {
                send(p, messageComponent);
            }
        }
    }

    public static final class Logging {
        private static final Logger logger = Logger.getLogger(JpsCore.class.getName());

        private static void log(Level logLevel, String... message) {
            // The parts are joined by YuiFrame's concat helper into one log record.
            logger.log(logLevel, YuiFrame.StringUtil.concat(message));
        }
        public static void fail(String message) {
            log(Level.SEVERE, message);
        }
        public static void fail(String... message) {
            log(Level.SEVERE, message);
        }
        public static void fail(Throwable exception) {
            // A throwable is logged as "ClassName:message@stack trace" in a single record.
            log(Level.SEVERE, exception.getClass().getName(), ":", exception.getMessage(), "@", YuiFrame.CollectionUtil.toString(exception.getStackTrace()));
        }
        /**
         * String.valueOf makes a null object log as "null" instead of throwing.
         */
        public static void fail(Object object) {
            fail(String.valueOf(object));
        }

        public static void warning(String message) {
            log(Level.WARNING, message);
        }
        public static void warning(String... message) {
            log(Level.WARNING, message);
        }
        public static void warning(Throwable exception) {
            log(Level.WARNING, exception.getClass().getName(), ":", exception.getMessage(), "@", YuiFrame.CollectionUtil.toString(exception.getStackTrace()));
        }
        public static void warning(Object object) {
            warning(String.valueOf(object));
        }

        public static void info(String message) {
            log(Level.INFO, message);
        }
        public static void info(String... message) {
            log(Level.INFO, message);
        }
        public static void info(Throwable exception) {
            log(Level.INFO, exception.getClass().getName(), ":", exception.getMessage(), "@", YuiFrame.CollectionUtil.toString(exception.getStackTrace()));
        }
        public static void info(Object object) {
            info(String.valueOf(object));
        }

        /**
         * fine has no Throwable overload, so a Throwable passed here goes to fine(Object) and logs
         * only its toString, without the stack trace.
         */
        public static void fine(String message) {
            log(Level.FINE, message);
        }
        public static void fine(String... message) {
            log(Level.FINE, message);
        }
        public static void fine(Object object) {
            fine(String.valueOf(object));
        }
    }

    public static final class Str {
        /**
         * ChatColor.toString()
         */
        @Deprecated(since = "MC1.19.4")
        public static String cc(ChatColor color) {
            return color.toString();
        }
        public static String cc(Color color) {
            // The left padding keeps the hex value six digits long. For green, asRGB 0x00FF00
            // gives "FF00", padding gives "000000FF00", and the last six characters give
            // "#00FF00".
            String zero = "000000";
            String padded = zero + Integer.toHexString(color.asRGB()).toUpperCase();
            return "#" + padded.substring(padded.length() - 6);
        }
        public static TextColor tc(Color color) {
            return TextColor.color(color.asRGB());
        }
        public static String convert(TextComponent message) {
            // Only the top-level content and the direct children's content are kept, so
            // grandchildren are never visited. For example, text("a").append(text("b")) becomes
            // "ab".
            StringBuilder sb = new StringBuilder();
            sb.append(message.content());
            List<Component> msg = message.children();
            for (Component c : msg) {
                // A child that is not a TextComponent is replaced by a single space.
                try {
                    TextComponent tc = (TextComponent) c;
                    sb.append(tc.content());
                } catch (ClassCastException castE) {
                    sb.append(" ");
                }
            }
            return sb.toString();
        }
    }

    public static final class Players {
        public static boolean hasEmptySlotAtInventory(Player player) {
            PlayerInventory inv = player.getInventory();
            // Bukkit's firstEmpty returns -1 when no slot is free, so any index of zero or more
            // means there is room.
            return inv.firstEmpty() >= 0;
        }
        public static List<Player> getOnlinePlayerList() {
            // The online-player collection is copied into a new list, so callers can change the
            // list without affecting the server's view.
            return new ArrayList<>(Bukkit.getOnlinePlayers());
        }
        public static List<String> getOnlinePlayerNameList() {
            List<String> resultList = new ArrayList<>();
            List<? extends Player> online = getOnlinePlayerList();
            for(Player p: online) {
                resultList.add(p.getName());
            }
            return resultList;
        }
        public static PlayerName getPlayerNameByUuid(PlayerUuidStr playerUuid) {
            // Bukkit.getPlayer only finds online players, so for an offline UUID this passes null
            // to PlayerName.instance.
            return PlayerName.instance(Bukkit.getPlayer(playerUuid.getUid()));
        }
        public static List<PlayerName> getAllPlayerNameList(String startsWith) {
            Query_M_Player qmp = new Query_M_Player();
            return qmp.selectPlayerNameList(PlayerName.instance(startsWith));
        }
        public static boolean hasPermission(CommandSender sender, IPermissionNode.Node permission) {
            return hasPermission(sender, permission.get());
        }
        public static boolean hasPermission(CommandSender sender, String permissionName) {
            // The node's value counts, whether a default or an explicit setting gives it.
            return sender.hasPermission(permissionName);
        }
    }

    public static final class Servers {
        public static M_Server getServerInfo() {
            Query_M_Server qms = new Query_M_Server();
            // Host and port come from the properties file. A non-numeric port makes parseInt throw
            // NumberFormatException before any query runs.
            NodeIpAddress address = NodeIpAddress.instance(JpsCoreProperties.get(JpsCoreProperties.PropKey.server_host));
            IpPort port = IpPort.instance(Integer.parseInt(JpsCoreProperties.get(JpsCoreProperties.PropKey.server_port)));
            try {
                return qms.selectByAdrPort(address, port);
            } catch (JpsDbRecordNotFoundException nfe) {
                return null;
            }
        }

    }

}
