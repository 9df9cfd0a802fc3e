/*
 * Converts SysStrVal to and from VARCHAR for MyBatis. Writes bind the text from get(). Unlike the
 * sibling handlers, the read methods have no null check and pass the fetched string, null
 * included, straight to the SysStrVal constructor.
 */
package gg.zenvitix.jpscore.db.handler.varchar;

import gg.zenvitix.jpscore.db.def.varchar.SysStrVal;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.VARCHAR)
@MappedTypes({SysStrVal.class})
public class SysStrValHandler extends DbVarCharHandler<SysStrVal> {

	@Override
	protected void setNonNullParameterImpl(PreparedStatement ps, int i, SysStrVal parameter, JdbcType jdbcType) throws SQLException {
		// The parameter must be non-null, since get() is called on it.
		ps.setString(i, parameter.get());
	}

	@Override
	protected SysStrVal getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
		String val = rs.getString(columnName);
		// getString returns null for SQL NULL, and that null goes into the constructor. This
		// method therefore returns a SysStrVal object for a NULL column too, and that object holds
		// whatever the constructor makes of null. The index and CallableStatement variants below
		// do the same.
		return new SysStrVal(val);
	}

	@Override
	protected SysStrVal getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
		String val = rs.getString(columnIndex);
		return new SysStrVal(val);
	}

	@Override
	protected SysStrVal getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
		String val = cs.getString(columnIndex);
		return new SysStrVal(val);
	}
}
