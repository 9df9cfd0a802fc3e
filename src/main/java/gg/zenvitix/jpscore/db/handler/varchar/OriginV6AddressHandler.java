/*
 * Maps OriginV6Address to and from a VARCHAR column for MyBatis. Only the string returned by get()
 * is stored, and reads rebuild the wrapper from the column text.
 */
package gg.zenvitix.jpscore.db.handler.varchar;

import gg.zenvitix.jpscore.db.def.varchar.OriginV6Address;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.VARCHAR)
@MappedTypes({OriginV6Address.class})
public class OriginV6AddressHandler extends DbVarCharHandler<OriginV6Address> {

	@Override
	protected void setNonNullParameterImpl(PreparedStatement ps, int i, OriginV6Address parameter, JdbcType jdbcType) throws SQLException {
		ps.setString(i, parameter.get());
	}

	@Override
	protected OriginV6Address getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
		String val = rs.getString(columnName);
		// A NULL column gives null rather than an OriginV6Address built from null. The same check
		// guards the index and CallableStatement reads below.
		return val == null ? null : new OriginV6Address(val);
	}

	@Override
	protected OriginV6Address getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
		String val = rs.getString(columnIndex);
		return val == null ? null : new OriginV6Address(val);
	}

	@Override
	protected OriginV6Address getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
		String val = cs.getString(columnIndex);
		return val == null ? null : new OriginV6Address(val);
	}
}
