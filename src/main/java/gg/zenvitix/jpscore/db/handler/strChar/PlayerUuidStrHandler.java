/*
 * Maps PlayerUuidStr values to CHAR columns for MyBatis, binding the string from get() and
 * wrapping the column string in a new PlayerUuidStr.
 */
package gg.zenvitix.jpscore.db.handler.strChar;

import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.CHAR})
@MappedTypes(PlayerUuidStr.class)
public class PlayerUuidStrHandler extends DbCharHandler<PlayerUuidStr> {
    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, PlayerUuidStr parameter, JdbcType jdbcType) throws SQLException {
        ps.setString(i, parameter.get());
    }

    @Override
    public PlayerUuidStr getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        // There is no null check: a SQL NULL column passes a null string to the constructor, so
        // this never returns null, and how NULL is handled is up to PlayerUuidStr.
        return new PlayerUuidStr(rs.getString(columnName));
    }

    @Override
    public PlayerUuidStr getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        return new PlayerUuidStr(rs.getString(columnIndex));
    }

    @Override
    public PlayerUuidStr getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        // Stored procedure output parameters are wrapped the same way, unchecked.
        return new PlayerUuidStr(cs.getString(columnIndex));
    }
}
