/*
 * One query id: run resolves to "jpscore.f_make_loan.run".
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperFMakeLoan extends IQueryMapper {
    String namespace = jpsCoreNameSpace + "f_make_loan" + ".";

    String run = namespace + "run";

}
