/*
 * Converts AccountUserName values to and from VARCHAR columns for MyBatis. On write, the string
 * from get() is bound with setString. On read, the column string is wrapped again, and SQL NULL
 * comes back as a null reference.
 */
package gg.zenvitix.jpscore.db.handler.varchar;

import gg.zenvitix.jpscore.db.def.varchar.AccountUserName;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.VARCHAR)
@MappedTypes({AccountUserName.class})
public class AccountUserNameHandler extends DbVarCharHandler<AccountUserName> {

	@Override
	protected void setNonNullParameterImpl(PreparedStatement ps, int i, AccountUserName parameter, JdbcType jdbcType) throws SQLException {
		// The parameter must not be null here, because get() is called on it before binding.
		// Placeholder i is counted from 1, as in JDBC.
		ps.setString(i, parameter.get());
	}

	@Override
	protected AccountUserName getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
		String val = rs.getString(columnName);
		// getString returns null for SQL NULL, so a NULL column yields null, while "abc" yields
		// new AccountUserName("abc").
		return val == null ? null : new AccountUserName(val);
	}

	@Override
	protected AccountUserName getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
		String val = rs.getString(columnIndex);
		return val == null ? null : new AccountUserName(val);
	}

	@Override
	protected AccountUserName getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
		String val = cs.getString(columnIndex);
		return val == null ? null : new AccountUserName(val);
	}
}
