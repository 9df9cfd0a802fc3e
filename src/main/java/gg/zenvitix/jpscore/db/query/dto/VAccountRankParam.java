/*
 * Collects the inputs for an account ranking lookup: player and town names and UUIDs, a pagination
 * number and a rank value.
 */
package gg.zenvitix.jpscore.db.query.dto;

import gg.zenvitix.jpscore.db.def.Rank;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.def.varchar.TownName;

public class VAccountRankParam {
    public PlayerName playerName;
    public PlayerUuidStr playerUuid;
    public TownName townName;
    public TownUuidStr townUuid;
    public int pagination;
    public Rank ranking;
}
