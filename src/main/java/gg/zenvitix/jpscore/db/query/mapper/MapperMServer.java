/*
 * Query ids under "jpscore.m_server." for three lookups.
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperMServer extends IQueryMapper {
    public String namespace = jpsCoreNameSpace + "m_server" + ".";

    String selectById = namespace + "selectById";
    /**
     * Resolves to "jpscore.m_server.selectByName", so that is the id to match.
     */
    String selectByDisplayName = namespace + "selectByName";
    String selectByAdrPort = namespace + "selectByAdrPort";

}
