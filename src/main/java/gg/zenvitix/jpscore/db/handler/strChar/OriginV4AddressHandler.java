/*
 * Maps OriginV4Address values to CHAR columns for MyBatis by writing the string held by get() and
 * turning the column string read back into a new OriginV4Address.
 */
package gg.zenvitix.jpscore.db.handler.strChar;

import gg.zenvitix.jpscore.db.def.strChar.OriginV4Address;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.CHAR})
@MappedTypes({OriginV4Address.class})
public class OriginV4AddressHandler extends DbCharHandler<OriginV4Address> {
    @Override
    protected void setNonNullParameterImpl(PreparedStatement ps, int i, OriginV4Address parameter, JdbcType jdbcType) throws SQLException {
        // The bound text is exactly what get() returns; no conversion or format check happens on
        // the way in.
        ps.setString(i, parameter.get());
    }

    @Override
    protected OriginV4Address getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        String val = rs.getString(columnName);
        // A NULL column returns null before any OriginV4Address is built, and the two index-based
        // readers follow the same rule.
        return val == null ? null : new OriginV4Address(val);
    }

    @Override
    protected OriginV4Address getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        String val = rs.getString(columnIndex);
        return val == null ? null : new OriginV4Address(val);
    }

    @Override
    protected OriginV4Address getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        String val = cs.getString(columnIndex);
        return val == null ? null : new OriginV4Address(val);
    }
}
