/*
 * On server shutdown, writes a close row for this server to the session log, then updates the
 * server count table for the close.
 */
package gg.zenvitix.jpscore.eventhandling.sub;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.db.query.Query_T_Server_Count;
import gg.zenvitix.jpscore.db.query.Query_T_Session_Log;
import gg.zenvitix.jpscore.define.exception.JpsException;

public class OnServerCloseHandler implements IEventHandler {

  @Override
  public void handleEvent() throws JpsException {
    // session logging
    final Query_T_Session_Log qts = new Query_T_Session_Log();
    qts.insertServerClose(JpsCore.serverName());

    // current count table
    final Query_T_Server_Count qsc = new Query_T_Server_Count();
    qsc.upsertOnServerClose();
  }
}
