package gg.zenvitix.jpscore.eventhandling.sub;

import gg.zenvitix.jpscore.define.exception.JpsException;

/**
 * event handler interface for handling Bukkit Event.
 */
public interface IEventHandler {

  /**
   * Implementations do their work here and signal failure with JpsException.
   */
  void handleEvent() throws JpsException;

}
