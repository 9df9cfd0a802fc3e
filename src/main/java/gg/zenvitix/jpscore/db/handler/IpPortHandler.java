/*
 * Maps IpPort values to INTEGER columns, storing the int from get() and wrapping each int read
 * back in a new IpPort.
 */
package gg.zenvitix.jpscore.db.handler;

import gg.zenvitix.jpscore.db.def.IpPort;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.INTEGER)
@MappedTypes({IpPort.class})
public class IpPortHandler extends AbstFieldTypeHandler<IpPort> {
    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, IpPort parameter, JdbcType jdbcType) throws SQLException {
        // Binds the raw int; a null IpPort is handled by BaseTypeHandler before this point is
        // reached.
        ps.setInt(i, parameter.get());
    }

    @Override
    public IpPort getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        // getInt yields 0 for SQL NULL, so a NULL column produces an IpPort of 0, and these
        // readers never return null.
        return new IpPort(rs.getInt(columnName));
    }

    @Override
    public IpPort getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        return new IpPort(rs.getInt(columnIndex));
    }

    @Override
    public IpPort getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        return new IpPort(cs.getInt(columnIndex));
    }
}
