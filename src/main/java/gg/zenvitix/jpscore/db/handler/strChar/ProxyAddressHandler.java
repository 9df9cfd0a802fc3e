/*
 * Maps ProxyAddress values to CHAR columns for MyBatis, writing the string from get() and wrapping
 * a column string read back in a new ProxyAddress.
 */
package gg.zenvitix.jpscore.db.handler.strChar;

import gg.zenvitix.jpscore.db.def.strChar.ProxyAddress;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.CHAR})
@MappedTypes({ProxyAddress.class})
public class ProxyAddressHandler extends DbCharHandler<ProxyAddress> {
    @Override
    protected void setNonNullParameterImpl(PreparedStatement ps, int i, ProxyAddress parameter, JdbcType jdbcType) throws SQLException {
        // get() is dereferenced without a check, so a null ProxyAddress must not reach this
        // method.
        ps.setString(i, parameter.get());
    }

    @Override
    protected ProxyAddress getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        String val = rs.getString(columnName);
        // A NULL column becomes a null result, not a ProxyAddress holding null; the index-based
        // and stored procedure readers follow the same rule.
        return val == null ? null : new ProxyAddress(val);
    }

    @Override
    protected ProxyAddress getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        String val = rs.getString(columnIndex);
        return val == null ? null : new ProxyAddress(val);
    }

    @Override
    protected ProxyAddress getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        String val = cs.getString(columnIndex);
        return val == null ? null : new ProxyAddress(val);
    }
}
