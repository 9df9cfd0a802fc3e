/*
 * Maps SessionAction values to VARCHAR columns for MyBatis, writing the name() of the value held
 * by get() and reading the column text back into a new SessionAction.
 */
package gg.zenvitix.jpscore.db.handler.enums;

import gg.zenvitix.jpscore.db.def.enums.SessionAction;
import gg.zenvitix.jpscore.db.handler.AbstFieldTypeHandler;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.VARCHAR)
@MappedTypes(SessionAction.class)
public class SessionActionHandler extends AbstFieldTypeHandler<SessionAction> {
    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, SessionAction parameter, JdbcType jdbcType) throws SQLException {
        // Rows hold the name() text, so renaming the underlying value makes newly written text
        // differ from what existing rows hold.
        ps.setString(i, parameter.get().name());
    }

    @Override
    public SessionAction getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        // SQL NULL gives a null string, which goes to the constructor unchecked, so this method
        // never returns null itself.
        return new SessionAction(rs.getString(columnName));
    }

    @Override
    public SessionAction getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        return new SessionAction(rs.getString(columnIndex));
    }

    @Override
    public SessionAction getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        return new SessionAction(cs.getString(columnIndex));
    }
}
