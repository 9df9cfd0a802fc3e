/*
 * Maps UserUuid values to CHAR columns for MyBatis, binding the string from get() and wrapping the
 * column string in a new UserUuid.
 */
package gg.zenvitix.jpscore.db.handler.strChar;

import gg.zenvitix.jpscore.db.def.strChar.UserUuid;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.CHAR})
@MappedTypes({UserUuid.class})
public class UserUuidStrHandler extends DbCharHandler<UserUuid> {
    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, UserUuid parameter, JdbcType jdbcType) throws SQLException {
        ps.setString(i, parameter.get());
    }

    @Override
    public UserUuid getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        // Unlike the null-checking handlers, this passes SQL NULL into the UserUuid constructor as
        // a null string, so it never returns null.
        return new UserUuid(rs.getString(columnName));
    }

    @Override
    public UserUuid getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        return new UserUuid(rs.getString(columnIndex));
    }

    @Override
    public UserUuid getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        // Output parameters of stored procedures are wrapped the same way.
        return new UserUuid(cs.getString(columnIndex));
    }
}
