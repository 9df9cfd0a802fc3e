/*
 * Bootstraps the plugin in the server's lifecycle order: onLoad prepares the data folder, the
 * default config and the core properties, then onEnable registers the outgoing message channel,
 * the API manager, the command and event handlers, and the running server's record before firing
 * the start event. The static fields let other classes reach the plugin instance, the API manager
 * and the server identity without holding a reference. onDisable fires the close event and clears
 * the API manager, so API() returns null until the plugin is enabled again.
 */
package gg.zenvitix.jpscore;

import gg.zenvitix.jpscore.api.JpsApiMng;
import gg.zenvitix.jpscore.command.JpsBankCommandHandler;
import gg.zenvitix.jpscore.command.JpsBankTabCompHandler;
import gg.zenvitix.jpscore.command.JpsCommandHandler;
import gg.zenvitix.jpscore.command.JpsTabCompHandler;
import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.varchar.ServerId;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;
import gg.zenvitix.jpscore.db.table.master.M_Server;
import gg.zenvitix.jpscore.define.JpsConst;
import gg.zenvitix.jpscore.define.exception.JpsException;
import gg.zenvitix.jpscore.define.properties.JpsCoreProperties;
import gg.zenvitix.jpscore.eventhandling.JpsEventHandler;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

import pro.eng.yui.yuiframe.YuiFrame;

public class JpsCore extends JavaPlugin {

    /**
     * Set in onLoad, so it is null until the server has begun loading this plugin.
     */
    protected static JpsCore plugin;

    public static JpsCore plugin(){
        return plugin;
    }

    /**
     * Filled in onEnable and cleared in onDisable; setApi only writes it while it is null.
     */
    private static JpsApiMng apiMng = null;
    /**
     * Set by getServerName during onEnable, so serverId and serverName need onEnable to have run
     * first.
     */
    private static M_Server runningServer;

    public static JpsApiMng API() {
        return apiMng;
    }

    /**
     * Only the first call that finds no manager takes effect; later calls are ignored until
     * onDisable sets the field back to null.
     */
    public static void setApi(final JpsApiMng api) {
        if (API() == null) {
            apiMng = api;
        }
    }

    /**
     * Returns null when the server is not registered, because the fallback record in getServerName
     * has no id.
     */
    public static ServerId serverId() {
        return runningServer.server_id;
    }

    public static ServerName serverName() {
        return runningServer.display_name;
    }

    @Override
    public void onLoad() {
        // The command handlers built in onEnable are given this field, and the static plugin()
        // accessor returns it.
        plugin = this; // Essential assingment.
        // Folder creation comes first so that saveDefaultConfig and the properties load have a
        // place to write and read.
        createDataFolder();
        generateDefaultProp();
        loadProp();
    }

    /**
     * Throws only when the folder is missing and mkdir also fails; an existing folder is left as
     * it is.
     */
    private void createDataFolder() {
        // if data folder does not exist, create new one.
        if (!getDataFolder().exists() && !getDataFolder().mkdir())
            throw new JpsException("failed to create JPSCore plugin data folder", new IOException());
    }

    private void generateDefaultProp() {
        // create default config properties
        saveDefaultConfig();
    }

    private void loadProp() {
        JpsCoreProperties.load();
    }

    @Override
    public void onEnable() {
        super.onEnable();

        // BungeeCordAPIのチャンネルを作成
        super.getServer().getMessenger().registerOutgoingPluginChannel(this, JpsConst.MESSAGE_CHANNEL);

        // start api module
        apiMng = JpsApiMng.getInstance();

        // load CommandHandler
        addCommandHandler();

        // load EventHandler
        addEventHandler();

        // Get server name like survival, creative and etc...
        // name value is registered to JPS database
        getServerName();

        // let other plugins know that JPS-Core is starting...
        JpsEventHandler.onServerStart();

        JpsUtils.Logging.info("JPS-Core enabled!");
    }

    private void addCommandHandler() {
        // Bukkit's getCommand returns null for a name not declared in the plugin description, so
        // both command words must be declared there.
        super.getCommand(ICommandWords.Jps.JPS.get())
                .setExecutor(new JpsCommandHandler(plugin));

        super.getCommand(ICommandWords.Jps.JPS.get())
                .setTabCompleter(new JpsTabCompHandler(plugin));

        super.getCommand(ICommandWords.JpsBank.JpsBank.get())
                .setExecutor(new JpsBankCommandHandler(plugin));

        super.getCommand(ICommandWords.JpsBank.JpsBank.get())
                .setTabCompleter(new JpsBankTabCompHandler(plugin));
    }

    private void addEventHandler() {
        // add jps event handler
        super.getServer().getPluginManager().registerEvents(new JpsEventHandler(), this);
    }

    /**
     * Falls back to a record with a null id and the display name "unregistered" when no server
     * info is found, so serverName never has to deal with a missing record.
     */
    private void getServerName() {
        M_Server serverInfo = JpsUtils.Servers.getServerInfo();
        if (YuiFrame.ObjectUtil.isNotNull(serverInfo)) {
            runningServer = serverInfo;
        } else {
            M_Server dummyInfo = new M_Server();
            dummyInfo.server_id = null;
            dummyInfo.display_name = ServerName.instance("unregistered");
            runningServer = dummyInfo;
        }
    }

    @Override
    public void onDisable() {
        // let other plugins know JPS-Core is closing
        JpsEventHandler.onServerClosed();
        apiMng = null;
        System.gc();

        JpsUtils.Logging.info("JPS-Core disabled!");
    }
}
