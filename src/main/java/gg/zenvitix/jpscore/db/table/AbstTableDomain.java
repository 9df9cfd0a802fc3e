/*
 * Base for the table row classes, holding add and upd timestamps with a PluginName each;
 * subclasses append its toString output inside their own.
 */
package gg.zenvitix.jpscore.db.table;

import gg.zenvitix.jpscore.db.def.varchar.PluginName;

import java.sql.Timestamp;

import pro.eng.yui.yuiframe.YuiFrame;

public class AbstTableDomain {

    public Timestamp add_date;
    public PluginName add_plugin;

    public Timestamp upd_date;
    public PluginName upd_plugin;

    /**
     * add_plugin goes through PluginName.get while upd_plugin goes through String.valueOf, so a
     * null upd_plugin prints "upd_plugin:null" and a non-null one uses PluginName's own toString.
     */
    @Override
    public String toString() {
        return YuiFrame.StringUtil.concat(
                "AbstTableDomain:{"
                , "add_date:" , String.valueOf( add_date )
                , "," , "add_plugin:" , PluginName.get(add_plugin)
                , "," , "upd_date:" , String.valueOf( upd_date )
                , "," , "upd_plugin:" , String.valueOf(upd_plugin)
                ,"}"
        );
    }
}
