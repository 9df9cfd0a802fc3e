/*
 * Maps ServerName values onto VARCHAR columns for MyBatis. Writes bind the text returned by get().
 * Each read method checks for SQL NULL before constructing a ServerName, so NULL maps to null.
 */
package gg.zenvitix.jpscore.db.handler.varchar;

import gg.zenvitix.jpscore.db.def.varchar.ServerName;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.VARCHAR)
@MappedTypes({ServerName.class})
public class ServerNameHandler extends DbVarCharHandler<ServerName> {

	@Override
	protected void setNonNullParameterImpl(PreparedStatement ps, int i, ServerName parameter, JdbcType jdbcType) throws SQLException {
		// Binds the unwrapped text at position i. A null parameter would throw on get().
		ps.setString(i, parameter.get());
	}

	@Override
	protected ServerName getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
		String val = rs.getString(columnName);
		return val == null ? null : new ServerName(val);
	}

	@Override
	protected ServerName getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
		String val = rs.getString(columnIndex);
		// For example, a column holding "lobby" gives new ServerName("lobby"), and a NULL column
		// gives null.
		return val == null ? null : new ServerName(val);
	}

	@Override
	protected ServerName getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
		String val = cs.getString(columnIndex);
		return val == null ? null : new ServerName(val);
	}
}
