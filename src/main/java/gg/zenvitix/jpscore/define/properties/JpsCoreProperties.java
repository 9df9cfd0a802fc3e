/*
 * Reads plugin settings from the Bukkit configuration by dotted key. load must run first: it
 * stores the plugin's Configuration in a static field and logs each setting, masking the password.
 * get then looks values up by PropKey.
 */
package gg.zenvitix.jpscore.define.properties;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.core.JpsUtils;

import org.bukkit.configuration.Configuration;

public final class JpsCoreProperties {

    public enum PropKey {

        db_address("db.address"),
        db_schema("db.schema"),
        db_user("db.user"),
        db_password("db.password"),

        server_host("server.host"),
        server_port("server.port"),

        ;

        private final String value;
        PropKey(String key) {
            value = key;
        }
        public String value() {
            return value;
        }
    }

    private JpsCoreProperties() {}

    private static Configuration config;
    public static void load() {
        config = JpsCore.plugin().getConfig();
        // debug
        JpsUtils.Logging.info("Prop db.address = ", get(PropKey.db_address));
        JpsUtils.Logging.info("Prop db.schema = ", get(PropKey.db_schema));
        JpsUtils.Logging.info("Prop db.user = ", get(PropKey.db_user));
        JpsUtils.Logging.info("Prop db.password = ", "********");
        JpsUtils.Logging.info("Prop server.address = ", get(PropKey.server_host));
        JpsUtils.Logging.info("Prop server.port = ", get(PropKey.server_port));
    }

    /**
     * Before load, config is null and this throws NullPointerException. A missing key yields the
     * text "null", because String.valueOf turns a null value into that string.
     */
    public static String get(PropKey key) throws NullPointerException {
        return String.valueOf(config.get(key.value()));
    }

}
