/*
 * Lets MyBatis read and write PlayerName values through VARCHAR columns. Writes bind the wrapped
 * string, and reads wrap the fetched string unless it is SQL NULL.
 */
package gg.zenvitix.jpscore.db.handler.varchar;

import gg.zenvitix.jpscore.db.def.varchar.PlayerName;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.VARCHAR)
@MappedTypes({PlayerName.class})
public class PlayerNameHandler extends DbVarCharHandler<PlayerName> {

	@Override
	protected void setNonNullParameterImpl(PreparedStatement ps, int i, PlayerName parameter, JdbcType jdbcType) throws SQLException {
		ps.setString(i, parameter.get());
	}

	@Override
	protected PlayerName getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
		String val = rs.getString(columnName);
		// Looks the column up by label. A NULL value returns null, and "Steve" would return new
		// PlayerName("Steve").
		return val == null ? null : new PlayerName(val);
	}

	@Override
	protected PlayerName getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
		String val = rs.getString(columnIndex);
		// The same conversion, with the column chosen by its 1-based position in the row.
		return val == null ? null : new PlayerName(val);
	}

	@Override
	protected PlayerName getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
		String val = cs.getString(columnIndex);
		return val == null ? null : new PlayerName(val);
	}
}
