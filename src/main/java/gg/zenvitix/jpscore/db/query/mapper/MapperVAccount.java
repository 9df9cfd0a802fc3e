/*
 * Query ids under "jpscore.v_account." for current balance lookups and ranking reads, with player
 * and town variants. Each id is namespace plus a name, so getTownRank becomes
 * "jpscore.v_account.getTownRank", fixed at compile time.
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperVAccount extends IQueryMapper {

    String namespace = jpsCoreNameSpace + "v_account" + ".";

    String getAccountId = namespace + "getAccountId";
    String getCurBalance = namespace + "getCurBalance";
    String getCurBalanceByPlayer = namespace + "getCurBalanceByPlayer";
    String getCurBalanceByTown = namespace + "getCurBalanceByTown";
    String getCurBalanceByUuid = namespace + "getCurBalanceByUuid";


    /**
     * 所持金ランキングの取得
     */
    String getRankingByTop = namespace + "getRankingByTop";

    String getPlayerRank = namespace + "getPlayerRank";
    String getRankingAroundInRank = namespace + "getRankingAroundInRank";

    String getCurrentPlayerRankData = namespace + "getCurrentPlayerRankData";

    /**
     * The town ids from here down mirror the player ranking ids above under the same naming
     * pattern.
     */
    String getTownRankingByTop = namespace + "getTownRankingByTop";

    String getTownRank = namespace + "getTownRank";

    String getTownRankingAroundInRank = namespace + "getTownRankingAroundInRank";

    String getCurrentTownRankData = namespace + "getCurrentTownRankData";
}
