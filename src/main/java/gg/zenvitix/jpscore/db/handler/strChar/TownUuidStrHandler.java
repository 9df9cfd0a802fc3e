/*
 * Maps TownUuidStr values to CHAR columns for MyBatis, binding the string from get() and wrapping
 * the column string in a new TownUuidStr.
 */
package gg.zenvitix.jpscore.db.handler.strChar;

import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.CHAR})
@MappedTypes(TownUuidStr.class)
public class TownUuidStrHandler extends DbCharHandler<TownUuidStr> {
    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, TownUuidStr parameter, JdbcType jdbcType) throws SQLException {
        ps.setString(i, parameter.get());
    }

    @Override
    public TownUuidStr getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        // No null check here: SQL NULL gives a null string that goes straight into the
        // constructor, so the result is never null.
        return new TownUuidStr(rs.getString(columnName));
    }

    @Override
    public TownUuidStr getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        return new TownUuidStr(rs.getString(columnIndex));
    }

    @Override
    public TownUuidStr getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        // Stored procedure output parameters are wrapped the same way, null included.
        return new TownUuidStr(cs.getString(columnIndex));
    }
}
