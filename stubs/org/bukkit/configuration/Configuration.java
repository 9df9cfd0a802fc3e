/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit.configuration;

import java.util.Map;

/** Settings read from YAML; a path such as "db.address" walks the nested sections. */
public final class Configuration {
    private final Map<?, ?> root;

    public Configuration(Map<?, ?> root) {
        this.root = root;
    }

    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map<?, ?> section)) {
                return null;
            }
            node = section.get(key);
        }
        return node;
    }
}
