/*
 * Lets MyBatis persist TownName as VARCHAR text. Writes bind the string from get(). Reads turn a
 * non-null column into a TownName and keep SQL NULL as null.
 */
package gg.zenvitix.jpscore.db.handler.varchar;

import gg.zenvitix.jpscore.db.def.varchar.TownName;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.VARCHAR)
@MappedTypes({TownName.class})
public class TownNameHandler extends DbVarCharHandler<TownName> {

	@Override
	protected void setNonNullParameterImpl(PreparedStatement ps, int i, TownName parameter, JdbcType jdbcType) throws SQLException {
		// A null TownName cannot reach setString here, because get() is called on it first.
		ps.setString(i, parameter.get());
	}

	@Override
	protected TownName getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
		String val = rs.getString(columnName);
		// Reads by column label. For example, "Spawn" yields new TownName("Spawn"), and NULL
		// yields null.
		return val == null ? null : new TownName(val);
	}

	@Override
	protected TownName getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
		String val = rs.getString(columnIndex);
		return val == null ? null : new TownName(val);
	}

	@Override
	protected TownName getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
		String val = cs.getString(columnIndex);
		return val == null ? null : new TownName(val);
	}
}
