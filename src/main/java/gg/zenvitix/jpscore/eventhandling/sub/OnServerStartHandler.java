/*
 * On server start, initializes the system account values through BankFunction, then updates the
 * server count table for the start.
 */
package gg.zenvitix.jpscore.eventhandling.sub;

import gg.zenvitix.jpscore.db.query.Query_T_Server_Count;
import gg.zenvitix.jpscore.define.exception.JpsException;
import gg.zenvitix.jpscore.economy.bank.jpscore.BankFunction;

public class OnServerStartHandler implements IEventHandler {

  @Override
  public void handleEvent() throws JpsException {
    // gain/lost system account value update
    BankFunction.initSystemAccountValue();

    // current count table
    final Query_T_Server_Count qsc = new Query_T_Server_Count();
    qsc.upsertOnServerStart();
  }

}
