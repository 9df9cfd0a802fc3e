/*
 * Shared steps for the join and quit handlers, working on the player event kept by
 * AbstPlayerActivity: refreshing the player's access time in the player master table, writing a
 * session-log row, and storing the online player count. loggingSessionActivity gathers the server
 * name and connection details and hands them to loggingImpl, which each subclass implements to
 * choose the row it inserts.
 */
package gg.zenvitix.jpscore.eventhandling.sub;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.PlayerCount;
import gg.zenvitix.jpscore.db.def.strChar.OriginV4Address;
import gg.zenvitix.jpscore.db.def.strChar.ProxyAddress;
import gg.zenvitix.jpscore.db.def.varchar.OriginV6Address;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;
import gg.zenvitix.jpscore.db.query.Query_M_Player;
import gg.zenvitix.jpscore.db.query.Query_T_Server_Count;
import gg.zenvitix.jpscore.db.query.dto.ConnectionInfo;
import gg.zenvitix.jpscore.define.exception.JpsDatabaseException;

import java.net.Inet4Address;
import java.net.Inet6Address;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * defines procedure of PlayerJoin & Quit handler.
 */
public abstract class AbstPlayerSessionActivity extends AbstPlayerActivity {

  AbstPlayerSessionActivity(PlayerEvent event) {
    super(event);
  }

  /**
   * update master table with login/logout timestamp.
   */
  protected void updateLastJoinTimestamp() {
    // A database failure here is logged as a warning and swallowed, so the caller carries on with
    // its other steps.
    final Query_M_Player qmp = new Query_M_Player();
    try {
      qmp.updateLastAccessTimestamp(handledEvent.getPlayer());
    } catch (JpsDatabaseException dbe) {
      JpsUtils.Logging.warning(dbe.getMessage());
    }
  }

  /**
   * logging into the session log table.
   */
  protected void loggingSessionActivity() {
    final Player whoJoined = handledEvent.getPlayer();
    final ServerName sName = JpsCore.serverName();
    // The remote address is either IPv4 or IPv6, so one of the two casts below fails and leaves
    // its variable null while the other holds the address.
    Inet4Address v4Adr;
    try {
      v4Adr = (Inet4Address) whoJoined.getAddress().getAddress();
    } catch (ClassCastException cce) {
      v4Adr = null;
    }
    Inet6Address v6Adr;
    try {
      v6Adr = (Inet6Address) whoJoined.getAddress().getAddress();
    } catch (ClassCastException cce) {
      v6Adr = null;
    }
    final ProxyAddress pxAdr = new ProxyAddress("127.0.0.1");

    final OriginV4Address v4 = (v4Adr == null) ? null : new OriginV4Address(v4Adr);
    final OriginV6Address v6 = (v6Adr == null) ? null : new OriginV6Address(v6Adr);
    final ConnectionInfo cInfo = new ConnectionInfo(pxAdr, v4, v6);

    loggingImpl(whoJoined, sName, cInfo);
  }

  /**
   * Subclasses insert the row: a login for join, a leave for quit.
   */
  abstract void loggingImpl(final Player who, final ServerName sName, final ConnectionInfo cInfo);

  /**
   * count up recent joined player count.
   */
  protected void upsertJoinedCount(final int leaving) {
    // The online list still holds a player who is leaving, so that one is not counted.
    final Query_T_Server_Count qsc = new Query_T_Server_Count();
    // Example: with 5 players listed, a quit passing 1 stores 4 and a join passing 0 stores 5.
    qsc.upsertJoinedCount(PlayerCount.instance(
        Bukkit.getOnlinePlayers().size() - leaving));
  }

}
