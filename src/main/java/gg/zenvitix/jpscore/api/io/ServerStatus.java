/*
 * Snapshot of one server's status: id, display name, online flag, player count and last update
 * time. It is built either from a status query result or from a T_Server_Count row plus a name the
 * caller supplies. toJsonString renders the snapshot as a nested key/value string.
 */
package gg.zenvitix.jpscore.api.io;

import gg.zenvitix.jpscore.db.def.PlayerCount;
import gg.zenvitix.jpscore.db.def.enums.IsOnline;
import gg.zenvitix.jpscore.db.def.varchar.ServerId;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;
import gg.zenvitix.jpscore.db.query.dto.QueryServerStatus;
import gg.zenvitix.jpscore.db.table.tran.T_Server_Count;

import java.sql.Timestamp;
import java.util.Date;

import pro.eng.yui.yuiframe.YuiFrame;
import pro.eng.yui.yuiframe.utils.IDateUtil;

public class ServerStatus {

	public ServerId serverId() { return serverId; }
	public ServerName serverName() { return serverName; }
	public IsOnline isOnline() { return isOnline; }
	public PlayerCount playerCount() { return playerCount; }
	/**
	 * Returns the stored Timestamp under its Date supertype.
	 */
	public Date lastUpdateTime() { return upd_timestamp; }

	private final ServerId serverId;
	private final ServerName serverName;
	private final IsOnline isOnline;
	private final PlayerCount playerCount;
	private final Timestamp upd_timestamp;

	public ServerStatus() {
		this.serverId = null;
		this.serverName = null;
		this.isOnline = null;
		this.playerCount = null;
		this.upd_timestamp = null;
	}

	/**
	 * Rejects a null query result with IllegalArgumentException before any field is read.
	 */
	public ServerStatus(QueryServerStatus dto) {
		if (dto == null) {
			throw new IllegalArgumentException("data is null");
		}
		this.serverId = dto.serverId;
		this.serverName = dto.serverName;
		this.isOnline = dto.isOnline;
		this.playerCount = dto.playerCount;
		this.upd_timestamp = dto.updTimestamp;
	}
	
	/**
	 * The count row carries no server name, so the caller passes it in. Only domain is checked for
	 * null; name is stored as given.
	 */
	public ServerStatus(T_Server_Count domain, ServerName name) {
		if (domain == null) {
			throw new IllegalArgumentException("data is null");
		}
		this.serverId = domain.server_id;
		this.serverName = name;
		this.isOnline = domain.is_online;
		this.playerCount = domain.current_player_count;
		this.upd_timestamp = domain.upd_date;
	}

	/**
	 * @return json string data
	 */
	public String toJsonString() {
		// Output has the form
		// {ServerStatus:{ServerId:…,ServerName:…,IsOnline:…,PlayerCount:…,UpdateTimestamp:…}}.
		// Keys are written without quotes, and each value goes through its type's static get
		// helper or DateUtil.
		return YuiFrame.StringUtil.concat(
				"{ServerStatus:",
					"{",
						"ServerId:", ServerId.get(serverId), ",",
						"ServerName:", ServerName.get(serverName), ",",
						"IsOnline:", IsOnline.get(isOnline), ",",
						"PlayerCount:", PlayerCount.get(playerCount), ",",
						"UpdateTimestamp:", YuiFrame.DateUtil.toStr(upd_timestamp, IDateUtil.Formats.YMDHMS_slSpCr),
					"}",
				"}");
	}
}
