/*
 * Turns server status lookups, a full list or a single server found by name or by id, into
 * JpsApiResponse results. Subclasses implement the Impl methods, and this class catches their
 * exceptions so callers see failed responses instead.
 */
package gg.zenvitix.jpscore.api.abst;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.api.i.IServerStatusApi;
import gg.zenvitix.jpscore.api.io.ServerStatus;
import gg.zenvitix.jpscore.db.def.varchar.ServerId;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;
import gg.zenvitix.jpscore.define.exception.JpsApiException;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;

import java.util.List;

public abstract class AbstServerStatusApi extends AbstJpsApi implements IServerStatusApi {
    /**
     * Any exception, including a database not-found, is wrapped in a new JpsApiException, because
     * there is no separate not-found case here.
     */
    @Override
    public JpsApiResponse<List<ServerStatus>> getStatusList() {
        try{
            final List<ServerStatus> resultList = getStatusListImpl();
            return genApiRes(resultList);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    protected abstract List<ServerStatus> getStatusListImpl();

    /**
     * A missing server comes back with its JpsDbRecordNotFoundException as it is; other exceptions
     * are wrapped.
     */
    @Override
    public JpsApiResponse<ServerStatus> getStatus(ServerName name) {
        try{
            final ServerStatus result = getStatusImpl(name);
            return genApiRes(result);
        } catch (JpsDbRecordNotFoundException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    protected abstract ServerStatus getStatusImpl(ServerName name);

    /**
     * Same handling as the lookup by name, but it looks the server up by its id.
     */
    @Override
    public JpsApiResponse<ServerStatus> getStatus(ServerId serverId) {
        try{
            final ServerStatus result = getStatusImpl(serverId);
            return genApiRes(result);
        } catch (JpsDbRecordNotFoundException e){
            return getApiRes(e);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    protected abstract ServerStatus getStatusImpl(ServerId serverId);
}
