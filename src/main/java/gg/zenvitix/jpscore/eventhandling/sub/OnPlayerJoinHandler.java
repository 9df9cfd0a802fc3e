/*
 * Runs on player join: stores the online count, then writes a login row to the session log through
 * loggingImpl.
 */
package gg.zenvitix.jpscore.eventhandling.sub;

import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;
import gg.zenvitix.jpscore.db.query.Query_T_Session_Log;
import gg.zenvitix.jpscore.db.query.dto.ConnectionInfo;
import gg.zenvitix.jpscore.define.exception.JpsException;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * handler for handling player join.
 */
public class OnPlayerJoinHandler extends AbstPlayerSessionActivity {

  private final PlayerJoinEvent handledEvent;

  public OnPlayerJoinHandler(final PlayerJoinEvent joinEvent) {
    super(joinEvent);
    this.handledEvent = joinEvent;
  }

  @Override
  public void handleEvent() throws JpsException {
    // Each step is wrapped on its own, so a runtime failure in counting is logged and the session
    // log is still written.
    try {
      // The joining player is already in the online list, so nothing is subtracted.
      upsertJoinedCount(0);
    } catch (RuntimeException re) {
      JpsUtils.Logging.warning(re);
    }
    try {
      loggingSessionActivity();
    } catch (RuntimeException re) {
      JpsUtils.Logging.warning(re);
    }
  }

  @Override
  void loggingImpl(final Player who, final ServerName sName, final ConnectionInfo cInfo) {
    final Query_T_Session_Log qts = new Query_T_Session_Log();
    qts.insertLogin(who, sName, cInfo);
  }

}
