/*
 * Resolves players between name and UUID and fetches a player's last activity, returning
 * JpsApiResponse results built from the subclass's Impl methods. The activity lookup reuses the
 * name lookup to tell an unknown player apart from a known player who has no recorded activity.
 */
package gg.zenvitix.jpscore.api.abst;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.api.i.IUserDataApi;
import gg.zenvitix.jpscore.api.io.LastUserActivity;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.define.exception.JpsApiException;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;

public abstract class AbstUserDataApi extends AbstJpsApi implements IUserDataApi {

    /**
     * Both catch branches wrap in a new JpsApiException, so a not-found result is not passed on as
     * it is, unlike in the bank and server status APIs.
     */
    @Override
    public JpsApiResponse<PlayerUuidStr> getPlayerUuidByName(final PlayerName searchName) {
        try{
            final PlayerUuidStr result = getPlayerUuidByNameImpl(searchName);
            return genApiRes(result);
        } catch (JpsDbRecordNotFoundException e){
            return getApiRes(new JpsApiException(e));
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    protected abstract PlayerUuidStr getPlayerUuidByNameImpl(final PlayerName searchName);

    @Override
    public JpsApiResponse<PlayerName> getPlayerNameByUuid(final PlayerUuidStr playerUuid) {
        try{
            final PlayerName result = getPlayerNameByUuidImpl(playerUuid);
            return genApiRes(result);
        } catch (JpsDbRecordNotFoundException e){
            return getApiRes(new JpsApiException(e));
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    protected abstract PlayerName getPlayerNameByUuidImpl(final PlayerUuidStr playerUuid);

    /**
     * When activity is missing, the name lookup decides which exception is returned: if the UUID
     * is also unknown, that lookup's not-found exception comes back, and otherwise the original
     * activity not-found does.
     */
    @Override
    public JpsApiResponse<LastUserActivity> getPlayerLastActivity(final PlayerUuidStr playerUuid) {
        try{
            final LastUserActivity result = getPlayerLastActivityImpl(playerUuid);
            return genApiRes(result);
        } catch (JpsDbRecordNotFoundException notInJpsEx){
            // The name it finds is discarded; the call only checks whether the UUID has a player
            // record.
            try{
                getPlayerNameByUuidImpl(playerUuid);
            }catch (JpsDbRecordNotFoundException nullEx){
                // Return JpsDbRecordNotFoundException because the UUID has not opened in JPS world.
                return getApiRes(nullEx);
            }
            // Return the original exception
            // when the UUID has already opened in JPS world but still not found LastUserActivity
            return getApiRes(notInJpsEx);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    protected abstract LastUserActivity getPlayerLastActivityImpl(final PlayerUuidStr playerUuid);
}
