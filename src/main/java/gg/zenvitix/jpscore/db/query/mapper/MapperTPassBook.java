/*
 * Two query ids under "jpscore.t_passbook.", e.g. "jpscore.t_passbook.selectPassBookPeriod".
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperTPassBook extends IQueryMapper {
    String namespace = jpsCoreNameSpace + "t_passbook" + ".";

    String selectByAccount = namespace + "selectByAccount";
    String selectPassBookPeriod = namespace + "selectPassBookPeriod";

}
