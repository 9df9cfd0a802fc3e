/*
 * Stores PassBookNote values as VARCHAR text through MyBatis by binding get() on write. On read, a
 * non-null column string is wrapped back into a PassBookNote. SQL NULL stays null in every read
 * path.
 */
package gg.zenvitix.jpscore.db.handler.varchar;

import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.VARCHAR)
@MappedTypes({PassBookNote.class})
public class PassBookNoteHandler extends DbVarCharHandler<PassBookNote> {

	@Override
	protected void setNonNullParameterImpl(PreparedStatement ps, int i, PassBookNote parameter, JdbcType jdbcType) throws SQLException {
		// Binds the unwrapped text at position i. A null parameter would fail on get() before
		// anything is bound.
		ps.setString(i, parameter.get());
	}

	@Override
	protected PassBookNote getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
		String val = rs.getString(columnName);
		return val == null ? null : new PassBookNote(val);
	}

	@Override
	protected PassBookNote getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
		String val = rs.getString(columnIndex);
		return val == null ? null : new PassBookNote(val);
	}

	@Override
	protected PassBookNote getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
		String val = cs.getString(columnIndex);
		// This variant reads a stored-procedure output parameter by index. NULL again maps to
		// null.
		return val == null ? null : new PassBookNote(val);
	}
}
