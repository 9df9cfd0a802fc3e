/* Stand-in for the Paper server: a small console server that loads the plug-in the way Paper does. */
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads plugin.yml from the class path, creates the main class it names, calls onLoad and onEnable,
 * then takes console lines (see README) until "stop" or the end of input, and calls onDisable.
 */
public final class ConsoleServer implements Server, PluginManager, Messenger {
    static {
        if (System.getProperty("java.util.logging.SimpleFormatter.format") == null) {
            System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        }
    }

    private static final Logger log = Logger.getLogger("Server");
    private static final String ASYNC_WORKER = "Async Task Worker";

    private final PrintStream out;
    private final File pluginsFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, PluginCommand> labels = new HashMap<>();
    private final Map<String, String> usages = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final Map<UUID, StandInPlayer> online = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Runnable> queued = new ArrayList<>();
    private final List<Runnable> mainQueued = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, ASYNC_WORKER);
        thread.setDaemon(true);
        return thread;
    });
    private final CommandSender console;
    private JavaPlugin plugin;

    public ConsoleServer(PrintStream out, File pluginsFolder) {
        this.out = out;
        this.pluginsFolder = pluginsFolder;
        this.console = new StandInConsole(this);
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(System.out, new File(args.length > 0 ? args[0] : "plugins"));
        server.start();
        server.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
        System.exit(0);
    }

    /** Loads the plug-in that plugin.yml names and enables it. */
    @SuppressWarnings("unchecked")
    public void start() throws ReflectiveOperationException, IOException {
        Map<String, Object> descriptor;
        try (InputStream in = ConsoleServer.class.getResourceAsStream("/plugin.yml")) {
            descriptor = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) descriptor.getOrDefault("commands", Map.of());
        declared.forEach((name, body) -> {
            PluginCommand command = new PluginCommand(name);
            commands.put(name.toLowerCase(), command);
            labels.put(name.toLowerCase(), command);
            Map<String, Object> settings = body == null ? Map.of() : body;
            usages.put(name, String.valueOf(settings.getOrDefault("usage", "/<command>")));
            for (Object alias : (List<Object>) settings.getOrDefault("aliases", List.of())) {
                labels.put(String.valueOf(alias).toLowerCase(), command);
            }
        });
        Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) descriptor.getOrDefault("permissions", Map.of());
        permissions.forEach((node, body) -> permissionDefaults.put(node, String.valueOf(body.getOrDefault("default", "op"))));

        Bukkit.setServer(this);
        pluginsFolder.mkdirs();
        String name = String.valueOf(descriptor.get("name"));
        plugin = (JavaPlugin) Class.forName(String.valueOf(descriptor.get("main"))).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name), commands);
        log.info("Loading " + name + " v" + descriptor.get("version"));
        plugin.onLoad();
        log.info("Enabling " + name + " v" + descriptor.get("version"));
        plugin.onEnable();
        flush();
    }

    /** Handles console lines until "stop" or the end of input, then disables the plug-in. */
    public void run(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            handle(line);
        }
        stop();
    }

    public void stop() {
        log.info("Disabling " + plugin.getName());
        plugin.onDisable();
        flush();
    }

    /** Handles one console line, then waits for the tasks it queued. */
    public void handle(String line) {
        String trimmed = line.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        String[] words = trimmed.split(" +");
        try {
            switch (words[0]) {
            case "join" -> join(words);
            case "quit" -> needPlayer(words, player -> {
                fire(new PlayerQuitEvent(player));
                online.remove(player.getUniqueId());
            });
            case "respawn" -> needPlayer(words, player -> fire(new PlayerRespawnEvent(player)));
            case "potion" -> needPlayer(words, player -> {
                EntityPotionEffectEvent event = new EntityPotionEffectEvent(player, EntityPotionEffectEvent.Cause.valueOf(words[2].toUpperCase()));
                fire(event);
                if (event.isCancelled()) {
                    out.println("[potion] " + event.getCause() + " on " + player.getName() + " was cancelled");
                }
            });
            case "tab" -> tab(line.stripLeading().substring(4).stripLeading());
            default -> dispatch(trimmed);
            }
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
            out.println("[server] cannot read the line: " + line);
        }
        flush();
    }

    /** The uuid an offline-mode server gives the name. */
    public static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private void join(String[] words) {
        String name = words[1];
        UUID uuid = offlineUuid(name);
        if (online.containsKey(uuid)) {
            out.println("[server] " + name + " is already online");
            return;
        }
        boolean op = false;
        String ip = "127.0.0.1";
        for (int idx = 2; idx < words.length; idx++) {
            if (words[idx].equals("op")) {
                op = true;
            } else {
                ip = words[idx];
            }
        }
        InetSocketAddress address;
        try {
            // The port is always 50000 here, whereas a real server reports the port the client
            // connected from.
            address = new InetSocketAddress(InetAddress.getByName(ip), 50000);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        StandInPlayer player = new StandInPlayer(this, name, uuid, op, address);
        fire(new PlayerLoginEvent(player));
        online.put(uuid, player);
        fire(new PlayerJoinEvent(player));
    }

    private void needPlayer(String[] words, Consumer<Player> action) {
        Player player = findOnline(words[1]);
        if (player == null) {
            out.println("[server] " + words[1] + " is not online");
            return;
        }
        action.accept(player);
    }

    private Player findOnline(String name) {
        for (StandInPlayer player : online.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** "[name] /command args": the named online player, or the console, types a command. */
    private void dispatch(String line) {
        CommandSender sender = console;
        String text = line;
        if (!line.startsWith("/")) {
            int space = line.indexOf(' ');
            sender = space < 0 ? null : findOnline(line.substring(0, space));
            text = space < 0 ? "" : line.substring(space + 1).trim();
            if (sender == null || !text.startsWith("/")) {
                out.println("[server] unknown line (a player must be online): " + line);
                return;
            }
        }
        String[] words = text.substring(1).split(" +");
        String label = words[0].toLowerCase();
        PluginCommand command = labels.get(label);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(usages.get(command.getName()).replace("<command>", label));
            }
        } catch (Throwable t) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            log.log(Level.SEVERE, "Command exception: /" + text.substring(1), t);
        }
    }

    /** "tab <name|console> /command args": prints what the tab completer returns. */
    private void tab(String line) {
        int space = line.indexOf(' ');
        String who = line.substring(0, space);
        String text = line.substring(space + 1).stripLeading();
        CommandSender sender = who.equalsIgnoreCase("console") ? console : findOnline(who);
        String label = text.substring(1).split(" ")[0].toLowerCase();
        PluginCommand command = labels.get(label);
        if (sender == null || command == null || command.getTabCompleter() == null) {
            out.println("[tab] nothing to complete");
            return;
        }
        String rest = text.substring(1 + label.length());
        String[] args = rest.isEmpty() ? new String[0] : rest.substring(1).split(" ", -1);
        out.println("[tab] " + command.getTabCompleter().onTabComplete(sender, command, label, args));
    }

    /** Calls each registered @EventHandler method that takes this kind of event. */
    private void fire(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                method.invoke(handler[0], event);
            } catch (InvocationTargetException e) {
                log.log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + plugin.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the asynchronous tasks off the console thread and the others on it, until none is left. */
    private void flush() {
        // Asynchronous tasks run one at a time on a single worker, and each is awaited before the
        // next, so they never overlap each other or the console thread; Bukkit's scheduler runs
        // them concurrently with the main thread and does not wait for them.
        while (true) {
            List<Runnable> tasks;
            List<Runnable> mainTasks;
            synchronized (queued) {
                tasks = new ArrayList<>(queued);
                queued.clear();
                mainTasks = new ArrayList<>(mainQueued);
                mainQueued.clear();
            }
            if (tasks.isEmpty() && mainTasks.isEmpty()) {
                return;
            }
            for (Runnable task : tasks) {
                Future<?> done = worker.submit(task);
                try {
                    done.get();
                } catch (ExecutionException e) {
                    log.log(Level.WARNING, "Plugin " + plugin.getName() + " generated an exception while executing task", e.getCause());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            for (Runnable task : mainTasks) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    log.log(Level.WARNING, "Plugin " + plugin.getName() + " generated an exception while executing task", e);
                }
            }
        }
    }

    /** Potion effects change on the main thread only, as on a real server. */
    void checkMainThread(String operation) {
        // Only the worker thread is caught here; Paper rejects a potion change from any thread
        // other than the main one.
        if (Thread.currentThread().getName().equals(ASYNC_WORKER)) {
            throw new IllegalStateException("Asynchronous " + operation + "!");
        }
    }

    /** Permission defaults of plugin.yml: true for everyone, op for ops and the console; a node it lacks is op's. */
    boolean hasPermission(String node, boolean op) {
        String value = permissionDefaults.get(node);
        if (value == null) {
            return op;
        }
        return switch (value.toLowerCase()) {
        case "true" -> true;
        case "op" -> op;
        default -> false;
        };
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(online.values());
    }

    @Override
    public Player getPlayer(UUID id) {
        return online.get(id);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Messenger getMessenger() {
        return this;
    }

    @Override
    public void runTaskAsynchronously(Plugin owner, Runnable task) {
        synchronized (queued) {
            queued.add(task);
        }
    }

    @Override
    public void runTask(Plugin owner, Runnable task) {
        synchronized (queued) {
            mainQueued.add(task);
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    @Override
    public void registerOutgoingPluginChannel(Plugin source, String channel) {
        log.fine("outgoing plugin channel " + channel);
    }

    PrintStream out() {
        return out;
    }
}
