/*
 * Declares player lookups in both directions between name and uuid, plus a player's last recorded
 * activity, each result wrapped in a JpsApiResponse.
 */
package gg.zenvitix.jpscore.api.i;

import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.api.io.LastUserActivity;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;

public interface IUserDataApi extends IJpsApi {

    public JpsApiResponse<PlayerUuidStr> getPlayerUuidByName(PlayerName searchName);

    public JpsApiResponse<PlayerName> getPlayerNameByUuid(PlayerUuidStr playerUuid);

    public JpsApiResponse<LastUserActivity> getPlayerLastActivity(PlayerUuidStr playerUuid);

}
