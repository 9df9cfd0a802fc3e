/*
 * Query ids under "jpscore.v_loan." for two balance lookups.
 */
package gg.zenvitix.jpscore.db.query.mapper;

public interface MapperVLoan extends IQueryMapper {

    String namespace = jpsCoreNameSpace + "v_loan" + ".";

    /**
     * Resolves to "jpscore.v_loan.getLoanBalanceByAccount".
     */
    String getGetLoanBalanceByAccount = namespace + "getLoanBalanceByAccount";
    String getLoanBalanceByPlayer = namespace + "getLoanBalanceByPlayer";

}
