/*
 * Resolves a town name to its UUID string, wrapping every exception from the Impl in a new
 * JpsApiException so callers get a failed response.
 */
package gg.zenvitix.jpscore.api.abst;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.api.i.ITownApi;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.TownName;
import gg.zenvitix.jpscore.define.exception.JpsApiException;

public abstract class AbstTownApi extends AbstJpsApi implements ITownApi {
    @Override
    public JpsApiResponse<TownUuidStr> getTownUidByName(TownName townName) {
        try{
            final TownUuidStr uid = getTownUidByNameImpl(townName);
            return genApiRes(uid);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    protected abstract TownUuidStr getTownUidByNameImpl(TownName townName);
}
