/*
 * Converts ServerId to and from VARCHAR for MyBatis. Writes bind the text from get(), and reads
 * wrap the fetched string only when the column holds a value, so NULL becomes a null reference.
 */
package gg.zenvitix.jpscore.db.handler.varchar;

import gg.zenvitix.jpscore.db.def.varchar.ServerId;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.VARCHAR)
@MappedTypes({ServerId.class})
public class ServerIdHandler extends DbVarCharHandler<ServerId> {

	@Override
	protected void setNonNullParameterImpl(PreparedStatement ps, int i, ServerId parameter, JdbcType jdbcType) throws SQLException {
		// Calls get() on the parameter, so a null ServerId cannot be bound here.
		ps.setString(i, parameter.get());
	}

	@Override
	protected ServerId getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
		String val = rs.getString(columnName);
		return val == null ? null : new ServerId(val);
	}

	@Override
	protected ServerId getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
		String val = rs.getString(columnIndex);
		return val == null ? null : new ServerId(val);
	}

	@Override
	protected ServerId getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
		String val = cs.getString(columnIndex);
		// This path reads an output parameter of a CallableStatement by index. NULL yields null.
		return val == null ? null : new ServerId(val);
	}
}
