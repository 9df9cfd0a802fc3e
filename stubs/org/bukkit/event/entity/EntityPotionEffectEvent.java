/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityPotionEffectEvent extends EntityEvent {
    public enum Cause {
        COMMAND, DEATH, EXPIRATION, MILK, PLUGIN, POTION_DRINK, UNKNOWN
    }

    private final Cause cause;
    private boolean cancelled;

    public EntityPotionEffectEvent(Entity entity, Cause cause) {
        super(entity);
        this.cause = cause;
    }

    public Cause getCause() {
        return cause;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
