/*
 * Holds one session-log entry for the API layer: the player's UUID and name, the time, the server
 * and the action. The T_Session_Log constructor copies those columns, and toLogString renders them
 * as a single line of text.
 */
package gg.zenvitix.jpscore.api.io;

import gg.zenvitix.jpscore.db.def.IssueTime;
import gg.zenvitix.jpscore.db.def.enums.SessionAction;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;
import gg.zenvitix.jpscore.db.table.tran.T_Session_Log;

import pro.eng.yui.yuiframe.YuiFrame;
import pro.eng.yui.yuiframe.utils.IDateUtil;

public class LastUserActivity {
	public IssueTime issue_time;
	public ServerName server;
	public SessionAction.ActionType action;

	public PlayerUuidStr playerUuid() { return playerUuid; }
	public PlayerName playerName() { return playerName; }

	private final PlayerUuidStr playerUuid;
	private final PlayerName playerName;

	public LastUserActivity() {
		this.playerUuid = null;
		this.playerName = null;
		this.issue_time = null;
		this.server = null;
		this.action = null;
	}

	public LastUserActivity(T_Session_Log dto) {
		this.playerUuid = dto.mc_uuid;
		this.playerName = dto.mc_name;
		this.issue_time = dto.issue_time;
		this.server = dto.server;
		// The action is stored as the enum taken from the row's value holder via get(), not as the
		// holder itself.
		this.action = dto.action.get();
	}

	/**
	 * Needs issue_time, playerUuid, action and server to be set, since it calls get() or name() on
	 * each of them. The result has the form "[time]name(uuid) ACTION on server".
	 */
	public String toLogString() {
		return
				"[" + YuiFrame.DateUtil.toStr(issue_time.get(),IDateUtil.Formats.YMDHMS_slSpCr) + "]" +
				playerName +
				"(" + playerUuid.get() + ")" +
				" " + action.name() +
				" on " + server.get()
				;
	}
}
