/*
 * Query ids under "jpscore.t_server_count." for an insert and two selects.
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperTServerCount extends IQueryMapper {

    public String namespace = jpsCoreNameSpace + "t_server_count" + ".";

    public String insert = namespace + "insert";
    /**
     * Ids come from the string, not the field name: this is "...selectByServerId" and the next is
     * "...selectForApiResponse".
     */
    public String selectBySvId = namespace + "selectByServerId";
    String selectForAPIResponse = namespace + "selectForApiResponse";

}
