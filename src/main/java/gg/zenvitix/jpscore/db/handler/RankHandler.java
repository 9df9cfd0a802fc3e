/*
 * Maps Rank values to columns registered as DECIMAL, but the value moves through setInt and getInt
 * as a plain int, leaving the driver to convert between the column's numeric type and int.
 */
package gg.zenvitix.jpscore.db.handler;

import gg.zenvitix.jpscore.db.def.Rank;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.DECIMAL)
@MappedTypes({Rank.class})
public class RankHandler extends AbstFieldTypeHandler<Rank> {
    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, Rank parameter, JdbcType jdbcType) throws SQLException {
        ps.setInt(i, parameter.get());
    }

    @Override
    public Rank getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        // A SQL NULL rank comes back from getInt as 0, and so as a Rank of 0, never as null.
        return new Rank(rs.getInt(columnName));
    }

    @Override
    public Rank getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        return new Rank(rs.getInt(columnIndex));
    }

    @Override
    public Rank getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        return new Rank(cs.getInt(columnIndex));
    }
}
