/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private Configuration config;

    /** Called by the server that loads the plug-in, before onLoad. */
    public final void init(Server runningServer, String pluginName, File folder, Map<String, PluginCommand> declared) {
        server = runningServer;
        name = pluginName;
        dataFolder = folder;
        commands = declared;
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** The command of this name that plugin.yml declares, or null. */
    public PluginCommand getCommand(String commandName) {
        return commands.get(commandName.toLowerCase());
    }

    /** Copies config.yml out of the plug-in's jar when the data folder has none. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
            }
            Files.createDirectories(dataFolder.toPath());
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The data folder's config.yml, read once. */
    public Configuration getConfig() {
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            Map<?, ?> root = Map.of();
            if (file.exists()) {
                try (Reader reader = Files.newBufferedReader(file.toPath())) {
                    Object loaded = new Yaml().load(reader);
                    if (loaded instanceof Map<?, ?> map) {
                        root = map;
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            config = new Configuration(root);
        }
        return config;
    }
}
