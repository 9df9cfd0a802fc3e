/*
 * Maps NodeId values to CHAR columns for MyBatis: writes bind the string from get(), and reads
 * wrap the column string in a new NodeId.
 */
package gg.zenvitix.jpscore.db.handler.strChar;

import gg.zenvitix.jpscore.db.def.strChar.NodeId;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.CHAR})
@MappedTypes({NodeId.class})
public class NodeIdHandler extends DbCharHandler<NodeId> {
    @Override
    protected void setNonNullParameterImpl(PreparedStatement ps, int i, NodeId parameter, JdbcType jdbcType) throws SQLException {
        // No trimming or padding is done here; the string goes in and comes out exactly as JDBC
        // passes it.
        ps.setString(i, parameter.get());
    }

    @Override
    public NodeId getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        String val = rs.getString(columnName);
        // A null string from a SQL NULL column is returned as null, not wrapped.
        return val == null ? null : new NodeId(val);
    }

    @Override
    public NodeId getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        String val = rs.getString(columnIndex);
        return val == null ? null : new NodeId(val);
    }

    @Override
    public NodeId getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        String val = cs.getString(columnIndex);
        return val == null ? null : new NodeId(val);
    }
}
