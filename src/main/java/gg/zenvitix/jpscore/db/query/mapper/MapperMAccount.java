/*
 * Query ids under "jpscore.m_account.": two lookups and an insert, e.g.
 * "jpscore.m_account.insert".
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperMAccount extends IQueryMapper {
    String namespace = jpsCoreNameSpace + "m_account" + ".";

    String selectByUserUid = namespace + "selectByUserUid";
    String selectByAccountUid = namespace + "selectByAccountUid";

    String insert = namespace + "insert";

}
