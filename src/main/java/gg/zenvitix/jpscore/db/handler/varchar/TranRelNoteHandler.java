/*
 * Converts TranRelNote to and from a VARCHAR column for MyBatis. Writes bind the wrapped text, and
 * reads wrap the fetched text. Each read method returns null for SQL NULL instead of wrapping
 * null.
 */
package gg.zenvitix.jpscore.db.handler.varchar;

import gg.zenvitix.jpscore.db.def.varchar.TranRelNote;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.VARCHAR)
@MappedTypes({TranRelNote.class})
public class TranRelNoteHandler extends DbVarCharHandler<TranRelNote> {

	@Override
	protected void setNonNullParameterImpl(PreparedStatement ps, int i, TranRelNote parameter, JdbcType jdbcType) throws SQLException {
		// Binds the text from get() at 1-based position i. The parameter must be non-null.
		ps.setString(i, parameter.get());
	}

	@Override
	protected TranRelNote getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
		String val = rs.getString(columnName);
		return val == null ? null : new TranRelNote(val);
	}

	@Override
	protected TranRelNote getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
		String val = rs.getString(columnIndex);
		return val == null ? null : new TranRelNote(val);
	}

	@Override
	protected TranRelNote getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
		String val = cs.getString(columnIndex);
		// Reads a CallableStatement output parameter by index. As in the ResultSet variants, a
		// NULL value yields null.
		return val == null ? null : new TranRelNote(val);
	}
}
