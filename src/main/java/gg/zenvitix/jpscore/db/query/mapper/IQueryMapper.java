/*
 * Holds the shared "jpscore." prefix that each mapper interface's namespace starts with.
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface IQueryMapper {
    String jpsCoreNameSpace = "jpscore" + ".";

}
