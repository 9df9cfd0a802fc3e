/*
 * Maps AccountId values to CHAR columns for MyBatis by binding the string from get() and wrapping
 * the column string read back in a new AccountId. It inherits from DbCharHandler, which declares
 * no members.
 */
package gg.zenvitix.jpscore.db.handler.strChar;

import gg.zenvitix.jpscore.economy.bank.def.AccountId;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.CHAR})
@MappedTypes({AccountId.class})
public class AccountUuidStrHandler extends DbCharHandler<AccountId> {
    @Override
    protected void setNonNullParameterImpl(PreparedStatement ps, int i, AccountId parameter, JdbcType jdbcType) throws SQLException {
        ps.setString(i, parameter.get());
    }

    @Override
    protected AccountId getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        String val = rs.getString(columnName);
        // SQL NULL makes getString return null, and that is passed back as a null AccountId rather
        // than wrapped.
        return val == null ? null : new AccountId(val);
    }

    @Override
    protected AccountId getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        String val = rs.getString(columnIndex);
        return val == null ? null : new AccountId(val);
    }

    @Override
    protected AccountId getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        // The same null rule applies to a value read from a stored procedure's output parameter.
        String val = cs.getString(columnIndex);
        return val == null ? null : new AccountId(val);
    }
}
