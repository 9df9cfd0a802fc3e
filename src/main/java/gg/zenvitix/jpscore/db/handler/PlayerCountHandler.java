/*
 * Maps PlayerCount values to INTEGER columns, writing get() with setInt and wrapping each int read
 * back in a new PlayerCount.
 */
package gg.zenvitix.jpscore.db.handler;

import gg.zenvitix.jpscore.db.def.PlayerCount;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.INTEGER)
@MappedTypes({PlayerCount.class})
public class PlayerCountHandler extends AbstFieldTypeHandler<PlayerCount> {
    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, PlayerCount parameter, JdbcType jdbcType) throws SQLException {
        ps.setInt(i, parameter.get());
    }

    @Override
    public PlayerCount getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        // getInt returns 0 when the column is SQL NULL, so a NULL count reads as a PlayerCount of
        // 0. These readers never return null, and their result cannot tell a NULL apart from a
        // stored 0.
        return new PlayerCount(rs.getInt(columnName));
    }

    @Override
    public PlayerCount getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        return new PlayerCount(rs.getInt(columnIndex));
    }

    @Override
    public PlayerCount getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        return new PlayerCount(cs.getInt(columnIndex));
    }
}
