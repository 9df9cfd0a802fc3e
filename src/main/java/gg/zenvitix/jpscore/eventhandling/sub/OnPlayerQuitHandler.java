/*
 * Runs on player quit: refreshes the access time, writes a leave row to the session log through
 * loggingImpl, and stores the online count without the leaving player.
 */
package gg.zenvitix.jpscore.eventhandling.sub;

import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;
import gg.zenvitix.jpscore.db.query.Query_T_Session_Log;
import gg.zenvitix.jpscore.db.query.dto.ConnectionInfo;
import gg.zenvitix.jpscore.define.exception.JpsException;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * handler for handling player quit.
 */
public class OnPlayerQuitHandler extends AbstPlayerSessionActivity {
  private final PlayerQuitEvent handledEvent;

  public OnPlayerQuitHandler(final PlayerQuitEvent quitEvent) {
    super(quitEvent);
    this.handledEvent = quitEvent;
  }

  @Override
  public void handleEvent() throws JpsException {
    // Database errors here are logged inside; only the session-log step gets its own catch here,
    // and a runtime failure in the count step propagates out of handleEvent.
    updateLastJoinTimestamp();
    try {
      loggingSessionActivity();
    } catch (RuntimeException re) {
      JpsUtils.Logging.warning(re);
    }
    upsertJoinedCount(1);
  }

  @Override
  void loggingImpl(final Player who, final ServerName sName, final ConnectionInfo cInfo) {
    final Query_T_Session_Log qts = new Query_T_Session_Log();
    qts.insertLeave(who, sName, cInfo);
  }
}
