/*
 * Maps NodeIpAddress values to CHAR columns for MyBatis, binding the string from get() on write
 * and wrapping the column string in a new NodeIpAddress on read.
 */
package gg.zenvitix.jpscore.db.handler.strChar;

import gg.zenvitix.jpscore.db.def.strChar.NodeIpAddress;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.CHAR})
@MappedTypes({NodeIpAddress.class})
public class NodeIpAddressHandler extends DbCharHandler<NodeIpAddress> {
    @Override
    protected void setNonNullParameterImpl(PreparedStatement ps, int i, NodeIpAddress parameter, JdbcType jdbcType) throws SQLException {
        // The address is written as the text from get(), with no format check in this handler.
        ps.setString(i, parameter.get());
    }

    @Override
    protected NodeIpAddress getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        String val = rs.getString(columnName);
        // SQL NULL yields null here, so an absent address reaches callers as null rather than as a
        // NodeIpAddress wrapping null.
        return val == null ? null : new NodeIpAddress(val);
    }

    @Override
    protected NodeIpAddress getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        String val = rs.getString(columnIndex);
        return val == null ? null : new NodeIpAddress(val);
    }

    @Override
    protected NodeIpAddress getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        String val = cs.getString(columnIndex);
        return val == null ? null : new NodeIpAddress(val);
    }
}
