/*
 * Query ids under "jpscore.m_player.", e.g. updateLastAccess becomes
 * "jpscore.m_player.updateLastAccess"; namespace must stay declared above its users, since
 * initializers cannot forward-reference it.
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperMPlayer extends IQueryMapper {
    String namespace = jpsCoreNameSpace + "m_player" + ".";

    String selectByPlayerUid = namespace + "selectByPlayerUid";
    String selectByPlayerName = namespace + "selectByPlayerName";

    String selectOne = namespace + "selectOne";
    String selectPlayerNameList = namespace + "selectPlayerNameList";
    String insert = namespace + "insert";

    String updateLastAccess = namespace + "updateLastAccess";
}
