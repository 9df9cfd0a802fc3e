/*
 * Answers player lookups against the core database: uuid by name, name by uuid, and the latest
 * session log entry returned as a LastUserActivity. Each method queries through a new query
 * object. Each one turns a null result into JpsDbRecordNotFoundException, so these implementations
 * never return null to their callers.
 */
package gg.zenvitix.jpscore.api.impl;

import gg.zenvitix.jpscore.api.abst.AbstUserDataApi;
import gg.zenvitix.jpscore.api.i.IUserDataApi;
import gg.zenvitix.jpscore.api.io.LastUserActivity;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.query.Query_M_Player;
import gg.zenvitix.jpscore.db.query.Query_T_Session_Log;
import gg.zenvitix.jpscore.db.table.tran.T_Session_Log;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;

import pro.eng.yui.yuiframe.YuiFrame;

final public class UserDataApi extends AbstUserDataApi implements IUserDataApi {

    private final static UserDataApi instance = new UserDataApi();

    private UserDataApi(){ }

    public static UserDataApi getInstance(){return instance;}

    @Override
    protected PlayerUuidStr getPlayerUuidByNameImpl(PlayerName searchName)
            throws JpsDbRecordNotFoundException {

        Query_M_Player qmp = new Query_M_Player();
        PlayerUuidStr uid = qmp.getPlayerUuidByName(searchName);

        // A null uuid means no player row matched the name; the message includes the name that was
        // searched.
        if(YuiFrame.ObjectUtil.isNull(uid)){
            throw new JpsDbRecordNotFoundException("Player " + searchName.get() + " is not found on JpsCore DataBase");
        }

        return uid;
    }

    @Override
    protected PlayerName getPlayerNameByUuidImpl(PlayerUuidStr playerUuid) {

        Query_M_Player qmp = new Query_M_Player();
        PlayerName name = qmp.getPlayerNameByUuid(playerUuid);

        // The same null-to-exception rule applies here, with the searched uuid in the message.
        if(YuiFrame.ObjectUtil.isNull(name)){
            throw new JpsDbRecordNotFoundException("Player " + playerUuid.get() + " is not found on JpsCore DataBase");
        }

        return name;
    }

    @Override
    protected LastUserActivity getPlayerLastActivityImpl(PlayerUuidStr playerUuid) {

        Query_T_Session_Log qtl = new Query_T_Session_Log();
        // Only the entry returned by selectLatestAction is used; it is null when the player has no
        // log rows.
        T_Session_Log latest = qtl.selectLatestAction(playerUuid);

        if(YuiFrame.ObjectUtil.isNull(latest)){
            throw new JpsDbRecordNotFoundException("activity log not found");
        }

        return new LastUserActivity(latest);
    }
}
