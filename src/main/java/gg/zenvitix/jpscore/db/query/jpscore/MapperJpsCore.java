/*
 * Defines string query ids under the core namespace, each joining namespace and a name, so
 * initBankAccount becomes "jpscore.core.initBankAccount" as a compile-time constant.
 */
package gg.zenvitix.jpscore.db.query.jpscore;

import gg.zenvitix.jpscore.db.query.mapper.IQueryMapper;

public interface MapperJpsCore extends IQueryMapper {

    String namespace = jpsCoreNameSpace + "core" + ".";

    String initBankAccount = namespace + "initBankAccount";
    String initFirstAccountBalance = namespace + "initFirstAccountBalance";
    String updateTownAccountKey = namespace + "updateTownAccountKey";
    String lgcDelTownAccount = namespace + "lgcDelTownAccount";

}
