/*
 * Shared constants: the plugin name value, the BungeeCord message channel name, TPS as 20 and a
 * full-width space.
 */
package gg.zenvitix.jpscore.define;

import gg.zenvitix.jpscore.db.def.varchar.PluginName;

public interface JpsConst {

    interface Str {
        String SPACE_WIDE = "　";
    }

    PluginName pluginName = new PluginName("JpsCore");
    String MESSAGE_CHANNEL = "BungeeCord";

    int TPS = 20;

}
