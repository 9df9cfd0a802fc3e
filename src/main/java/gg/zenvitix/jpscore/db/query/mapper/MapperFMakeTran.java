/*
 * One query id: run resolves to "jpscore.f_make_tran.run".
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperFMakeTran extends IQueryMapper {

    String namespace = jpsCoreNameSpace + "f_make_tran" + ".";

    String run = namespace + "run";

}
