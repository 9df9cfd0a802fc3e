/*
 * Declares server status lookups: every status as a list, or one status found by server name or by
 * server id, each wrapped in a JpsApiResponse.
 */
package gg.zenvitix.jpscore.api.i;

import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.api.io.ServerStatus;
import gg.zenvitix.jpscore.db.def.varchar.ServerId;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;

import java.util.List;

public interface IServerStatusApi extends IJpsApi {

    public JpsApiResponse<List<ServerStatus>> getStatusList();

    public JpsApiResponse<ServerStatus> getStatus(ServerName name);

    public JpsApiResponse<ServerStatus> getStatus(ServerId serverId);

}
