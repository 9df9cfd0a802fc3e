/*
 * Maps IsOnline values to a column for MyBatis, registered for the IsOnline Java type and the
 * DECIMAL JDBC type, using setBoolean to write and getBoolean to read.
 */
package gg.zenvitix.jpscore.db.handler.enums;

import gg.zenvitix.jpscore.db.def.enums.IsOnline;
import gg.zenvitix.jpscore.db.handler.AbstFieldTypeHandler;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.DECIMAL})
@MappedTypes(IsOnline.class)
public class IsOnlineHandler extends AbstFieldTypeHandler<IsOnline> {
    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, IsOnline parameter, JdbcType jdbcType) throws SQLException {
        // IsOnline.Status.isOnline turns the value from get() into the boolean that is bound.
        ps.setBoolean(i, IsOnline.Status.isOnline(parameter.get()));
    }

    @Override
    public IsOnline getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        // getBoolean gives false for SQL NULL, so a NULL column reads back as an IsOnline built
        // from false, never as null.
        return new IsOnline(rs.getBoolean(columnName));
    }

    @Override
    public IsOnline getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        return new IsOnline(rs.getBoolean(columnIndex));
    }

    @Override
    public IsOnline getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        return new IsOnline(cs.getBoolean(columnIndex));
    }
}
