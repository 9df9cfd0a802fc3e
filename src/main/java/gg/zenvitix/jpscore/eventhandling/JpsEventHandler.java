/*
 * Bukkit listener that builds a new handler object from each event and runs its handleEvent, so no
 * state carries over between events. Server start and close are static methods without the
 * annotation, so Bukkit does not dispatch them and the plugin must call them itself.
 */
package gg.zenvitix.jpscore.eventhandling;

import gg.zenvitix.jpscore.eventhandling.sub.OnEffectHandler;
import gg.zenvitix.jpscore.eventhandling.sub.OnPlayerJoinHandler;
import gg.zenvitix.jpscore.eventhandling.sub.OnPlayerLoginHandler;
import gg.zenvitix.jpscore.eventhandling.sub.OnPlayerQuitHandler;
import gg.zenvitix.jpscore.eventhandling.sub.OnServerCloseHandler;
import gg.zenvitix.jpscore.eventhandling.sub.OnServerStartHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class JpsEventHandler implements Listener {

    /**
     * Called directly instead of through event registration; the start handler takes no event
     * object.
     */
    public static void onServerStart() {
        OnServerStartHandler handler = new OnServerStartHandler();
        handler.handleEvent();
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent joinEvent) {
        OnPlayerJoinHandler handler = new OnPlayerJoinHandler(joinEvent);
        handler.handleEvent();
    }

    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent loginEvent) {
        OnPlayerLoginHandler handler = new OnPlayerLoginHandler(loginEvent);
        handler.handleEvent();
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent quitEvent) {
        OnPlayerQuitHandler handler = new OnPlayerQuitHandler(quitEvent);
        handler.handleEvent();
    }

    /**
     * Also called directly; the close handler takes no event either.
     */
    public static void onServerClosed() {
        OnServerCloseHandler handler = new OnServerCloseHandler();
        handler.handleEvent();
    }

    @EventHandler
    public void onPlayerEffectChanged(EntityPotionEffectEvent effectEvent) {
        OnEffectHandler handler = new OnEffectHandler(effectEvent);
        handler.handleEvent();
    }

    /**
     * Respawns reuse the effect handler, built from the respawn event instead of a potion-effect
     * event.
     */
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent spawnEvent) {
        OnEffectHandler handler = new OnEffectHandler(spawnEvent);
        handler.handleEvent();
    }
}
