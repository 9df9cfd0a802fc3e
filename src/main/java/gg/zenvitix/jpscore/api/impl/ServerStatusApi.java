/*
 * Builds ServerStatus results for the server status API from query objects over the server and
 * server count tables. The list form and the by-id form both use selectForApiResponse. The by-name
 * form first resolves the name to a server record. It then reads that server's count row by
 * server_id and passes the caller's name into the ServerStatus.
 */
package gg.zenvitix.jpscore.api.impl;

import gg.zenvitix.jpscore.api.abst.AbstServerStatusApi;
import gg.zenvitix.jpscore.api.i.IServerStatusApi;
import gg.zenvitix.jpscore.api.io.ServerStatus;
import gg.zenvitix.jpscore.db.def.varchar.ServerId;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;
import gg.zenvitix.jpscore.db.query.Query_M_Server;
import gg.zenvitix.jpscore.db.query.Query_T_Server_Count;
import gg.zenvitix.jpscore.db.query.dto.QueryServerStatus;
import gg.zenvitix.jpscore.db.table.master.M_Server;
import gg.zenvitix.jpscore.db.table.tran.T_Server_Count;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;

import java.util.ArrayList;
import java.util.List;

public final class ServerStatusApi extends AbstServerStatusApi implements IServerStatusApi {

    private final static ServerStatusApi instance = new ServerStatusApi();

    private ServerStatusApi(){ }

    public static ServerStatusApi getInstance(){
        return instance;
    }

    @Override
    protected List<ServerStatus> getStatusListImpl() {
        Query_T_Server_Count qts = new Query_T_Server_Count();
        List<QueryServerStatus> queryRes = qts.selectForApiResponse();

        List<ServerStatus> resultList = new ArrayList<>();

        // Each query row becomes one ServerStatus, kept in query order, so an empty query result
        // gives an empty list.
        for(QueryServerStatus qss: queryRes) {
            resultList.add(new ServerStatus(qss));
        }

        return resultList;
    }

    @Override
    protected ServerStatus getStatusImpl(ServerName name)
            throws JpsDbRecordNotFoundException {

        Query_M_Server qms = new Query_M_Server();
        // The server_id of this record is the key for the count lookup below.
        M_Server server = qms.findByName(name);

        Query_T_Server_Count qts = new Query_T_Server_Count();
        T_Server_Count result = qts.selectByServer(server.server_id);

        return new ServerStatus(result, name);
    }

    @Override
    protected ServerStatus getStatusImpl(ServerId serverId)
            throws JpsDbRecordNotFoundException {

        Query_T_Server_Count qts = new Query_T_Server_Count();
        // This is the single-server form of the query that getStatusListImpl uses, so both forms
        // build ServerStatus the same way.
        QueryServerStatus result = qts.selectForApiResponse(serverId);

        return new ServerStatus(result);
    }

}
