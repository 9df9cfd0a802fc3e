/*
 * Query ids under "jpscore.m_town." for lookups by uid or name, a name list, insert and
 * updateName, e.g. "jpscore.m_town.insert".
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperMTown extends IQueryMapper {
    String namespace = jpsCoreNameSpace + "m_town" + ".";

    String selectByTownUid = namespace + "selectByTownUid";
    String selectByTownName = namespace + "selectByTownName";

    String selectTownNameList = namespace + "selectTownNameList";
    String insert = namespace + "insert";
    String updateName = namespace + "updateName";
}
