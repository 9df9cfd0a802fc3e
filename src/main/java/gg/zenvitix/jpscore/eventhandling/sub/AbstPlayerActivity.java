package gg.zenvitix.jpscore.eventhandling.sub;

import org.bukkit.event.player.PlayerEvent;

/**
 * argument event that has a player instance.
 */
public abstract class AbstPlayerActivity implements IEventHandler {

  protected PlayerEvent handledEvent;

  AbstPlayerActivity(final PlayerEvent event) {
    this.handledEvent = event;
  }

}
