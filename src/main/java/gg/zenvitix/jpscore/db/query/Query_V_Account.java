/*
 * Reads ranking data for players and towns from the account view, each method running one named
 * statement on its own SQL session. Each call sets only the one field its statement needs on a
 * fresh VAccountRankParam. The methods come in matching player and town sets: top pages by page
 * number, a single rank by name, the rows around a given Rank, and the current row by uuid.
 * getPlayersAroundRanking and getTownAroundRanking feed the name lookup into the around-rank
 * query, so they use two sessions and stop at the first failure.
 */
package gg.zenvitix.jpscore.db.query;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.db.def.Rank;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.def.varchar.TownName;
import gg.zenvitix.jpscore.db.query.dto.VAccountRankParam;
import gg.zenvitix.jpscore.db.query.dto.VAccountRankResult;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;

import java.util.List;

import pro.eng.yui.yuiframe.YuiFrame;

public class Query_V_Account extends AbstJpsApi {

    /**
     * Page numbers start at 1, so 0 or a negative page throws before any query runs. The list from
     * the statement is returned as is, with no not-found check, unlike the lookups below.
     */
    public List<VAccountRankResult> getRankingByTop(int page) {
        var param = new VAccountRankParam();

        if (page < 1) {
            throw new IllegalArgumentException("pagination value is small than 1");
        }
        param.pagination = page;

        try (var session = getSqlSession()) {
            return session.selectList("jpscore.v_account.getRankingByTop", param);
        }
    }

    /**
     * A null name throws NullPointerException from name.get(), and an empty name throws
     * IllegalArgumentException. Only the ranking field of the matched row is returned.
     */
    public Rank getPlayerRank(PlayerName name) {
        var param = new VAccountRankParam();
        if (YuiFrame.StringUtil.isEmpty(name.get())) {
            throw new IllegalArgumentException("player name is required");
        }
        param.playerName = name;

        try (var session = getSqlSession()) {
            VAccountRankResult selResult = session.selectOne("jpscore.v_account.getPlayerRank", param);
            if (YuiFrame.ObjectUtil.isNull(selResult)) {
                throw new JpsDbRecordNotFoundException("player " + name.get() + "s record not found");
            } else {
                return selResult.ranking;
            }
        }
    }

    /**
     * Null is the only Rank rejected here. An empty result throws JpsDbRecordNotFoundException
     * instead of returning an empty list.
     */
    public List<VAccountRankResult> getRankingAroundInRank(Rank targetRank) {
        var param = new VAccountRankParam();
        if (YuiFrame.ObjectUtil.isNull(targetRank)) {
            throw new IllegalArgumentException("rank value is invalid");
        }
        param.ranking = targetRank;

        try (var session = getSqlSession()) {
            List<VAccountRankResult> ranking = session.selectList("jpscore.v_account.getRankingAroundInRank", param);
            if (YuiFrame.CollectionUtil.isEmpty(ranking)) {
                throw new JpsDbRecordNotFoundException("there are no match ranking data");
            }
            return ranking;
        }
    }

    /**
     * Works in two steps on separate sessions: the rank found by name becomes the centre of the
     * around-rank query. A JpsDbRecordNotFoundException from either step propagates unchanged.
     */
    public List<VAccountRankResult> getPlayersAroundRanking(PlayerName name) {
        Rank rank = getPlayerRank(name);
        return getRankingAroundInRank(rank);
    }

    /**
     * Looks up by uuid instead of by name; only a null wrapper is checked, not the value it wraps.
     */
    public VAccountRankResult getCurrentPlayerRankData(PlayerUuidStr playerUuid) {
        var param = new VAccountRankParam();
        if (YuiFrame.ObjectUtil.isNull(playerUuid)) {
            throw new IllegalArgumentException("playerUuid value is invalid");
        }
        param.playerUuid = playerUuid;
        try (var session = getSqlSession()) {
            VAccountRankResult record = session.selectOne("jpscore.v_account.getCurrentPlayerRankData", param);
            if (YuiFrame.ObjectUtil.isNull(record)) {
                throw new JpsDbRecordNotFoundException("there are no match ranking data");
            }
            return record;
        }
    }

    /**
     * Uses the same page rule as getRankingByTop, but runs the town statement.
     */
    public List<VAccountRankResult> getTownRankingByTop(int page) {
        var param = new VAccountRankParam();

        if (page < 1) {
            throw new IllegalArgumentException("pagination value is small than 1");
        }
        param.pagination = page;

        try (var session = getSqlSession()) {
            return session.selectList("jpscore.v_account.getTownRankingByTop", param);
        }
    }

    /**
     * Mirrors getPlayerRank for a town name, including the NullPointerException when name itself
     * is null.
     */
    public Rank getTownRank(TownName name) {
        var param = new VAccountRankParam();
        if (YuiFrame.StringUtil.isEmpty(name.get())) {
            throw new IllegalArgumentException("town name is required");
        }
        param.townName = name;

        try (var session = getSqlSession()) {
            VAccountRankResult selResult = session.selectOne("jpscore.v_account.getTownRank", param);
            if (YuiFrame.ObjectUtil.isNull(selResult)) {
                throw new JpsDbRecordNotFoundException("town " + name.get() + "s record not found");
            } else {
                return selResult.ranking;
            }
        }
    }

    public List<VAccountRankResult> getTownRankingAroundInRank(Rank targetRank) {
        var param = new VAccountRankParam();
        if (YuiFrame.ObjectUtil.isNull(targetRank)) {
            throw new IllegalArgumentException("rank value is invalid");
        }
        param.ranking = targetRank;

        try (var session = getSqlSession()) {
            List<VAccountRankResult> ranking = session.selectList("jpscore.v_account.getTownRankingAroundInRank", param);
            if (YuiFrame.CollectionUtil.isEmpty(ranking)) {
                throw new JpsDbRecordNotFoundException("there are no match ranking data");
            }
            return ranking;
        }
    }

    /**
     * Town counterpart of getPlayersAroundRanking; a town name that is not found stops it before
     * the second query.
     */
    public List<VAccountRankResult> getTownAroundRanking(TownName name) {
        Rank rank = getTownRank(name);
        return getTownRankingAroundInRank(rank);
    }

    /**
     * Only a null wrapper is rejected, and a missing row throws JpsDbRecordNotFoundException.
     */
    public VAccountRankResult getCurrentTownRankData(TownUuidStr townUuid) {
        var param = new VAccountRankParam();
        if (YuiFrame.ObjectUtil.isNull(townUuid)) {
            throw new IllegalArgumentException("playerUuid value is invalid");
        }
        param.townUuid = townUuid;
        try (var session = getSqlSession()) {
            VAccountRankResult record = session.selectOne("jpscore.v_account.getCurrentTownRankData", param);
            if (YuiFrame.ObjectUtil.isNull(record)) {
                throw new JpsDbRecordNotFoundException("there are no match ranking data");
            }
            return record;
        }
    }

}
