/*
 * Holds a plugin name that must pass both a 15-character length check and a character check,
 * throwing JpsException otherwise; it is built from a string or from a JavaPlugin's getName().
 */
package gg.zenvitix.jpscore.db.def.varchar;

import gg.zenvitix.jpscore.define.exception.JpsException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

import pro.eng.yui.yuiframe.YuiFrame;

public final class PluginName extends DbVarchar {

    public PluginName(String pluginName) {
        // The length check runs first, so a 16-character name fails there before validateName.
        super(pluginName, cPluginName);

        if (!validateName(pluginName)) {
            throw new JpsException(new IllegalArgumentException("半角英数と「-_」の記号に限る"));
        }
    }

    private static boolean validateName(@NotNull String tgt) {
        // The anchors make find() match the whole string: 1 to 15 letters, digits, '-' or '_', so
        // an empty name fails here.
        Matcher m = Pattern.compile("^([0-9a-zA-Z]|-|_){1,15}$").matcher(tgt);
        return m.find();
    }

    public static PluginName instance(String pluginName) {
        return new PluginName(pluginName);
    }

    public static PluginName instance(JavaPlugin plugin) {
        return new PluginName(plugin.getName());
    }

    @Override
    public String toString() {
        return YuiFrame.StringUtil.concat(
            "{PluginName:", get(), "}"
        );
    }
}
