/*
 * Query ids under "jpscore.m_system." for selects and setTz.
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperMSystem extends IQueryMapper {
    public String namespace = jpsCoreNameSpace + "m_system" + ".";

    public String selectTest = namespace + "selectTest";
    /**
     * Holds the id "jpscore.m_system.selectOne".
     */
    public String selectOnt = namespace + "selectOne";
    public String selectList = namespace + "selectList";
    public String setTz = namespace + "setTz";

}
