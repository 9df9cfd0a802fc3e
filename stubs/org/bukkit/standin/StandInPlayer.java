/* Stand-in for the Paper server: an online player of the console server. */
package org.bukkit.standin;

import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Online player whose messages, added items and effect changes are printed to the console server's
 * stream with a tag naming the player, rather than shown in a game client.
 */
final class StandInPlayer implements Player {
    private final ConsoleServer server;
    private final PrintStream out;
    private final String name;
    private final UUID uuid;
    private final boolean op;
    private final InetSocketAddress address;
    private final PlayerInventory inventory;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    StandInPlayer(ConsoleServer server, String name, UUID uuid, boolean op, InetSocketAddress address) {
        this.server = server;
        this.out = server.out();
        this.name = name;
        this.uuid = uuid;
        this.op = op;
        this.address = address;
        this.inventory = new PlayerInventory(item -> out.println("[item to " + name + "] " + item));
    }

    @Override
    public void sendMessage(String message) {
        out.println("[to " + name + "] " + message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean hasPermission(String node) {
        return server.hasPermission(node, op);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InetSocketAddress getAddress() {
        return address;
    }

    @Override
    public synchronized PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    @Override
    public synchronized void removePotionEffect(PotionEffectType type) {
        server.checkMainThread("effect remove");
        if (effects.remove(type) != null) {
            out.println("[effect of " + name + "] removed " + type);
        }
    }

    @Override
    public synchronized boolean addPotionEffect(PotionEffect effect) {
        server.checkMainThread("effect add");
        effects.put(effect.getType(), effect);
        out.println("[effect of " + name + "] added " + effect);
        return true;
    }
}
