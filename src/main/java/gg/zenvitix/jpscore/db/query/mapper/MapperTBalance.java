/*
 * One query id: selectByAccount resolves to "jpscore.t_balance.selectByAccount".
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperTBalance extends IQueryMapper {
    String namespace = jpsCoreNameSpace + "t_balance" + ".";

    String selectByAccount = namespace + "selectByAccount";

}
