/*
 * Declares a lookup that turns a town name into its uuid, wrapped in a JpsApiResponse.
 */
package gg.zenvitix.jpscore.api.i;

import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.TownName;

public interface ITownApi extends IJpsApi {

    public JpsApiResponse<TownUuidStr> getTownUidByName(TownName townName);

}
