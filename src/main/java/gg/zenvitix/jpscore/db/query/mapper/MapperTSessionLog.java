/*
 * Query ids under "jpscore.t_session_log." for an insert and three selects, e.g.
 * "jpscore.t_session_log.selectLatest".
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperTSessionLog extends IQueryMapper {
    public String namespace = jpsCoreNameSpace + "t_session_log" + ".";

    String insert = namespace + "insert";
    String selectOne = namespace + "selectOne";
    String selectList = namespace + "selectList";
    String selectLatest = namespace + "selectLatest";
}
