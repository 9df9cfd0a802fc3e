/*
 * Bridges PluginName and VARCHAR columns for MyBatis. Writes bind the text from get(), and reads
 * wrap the column text. A database NULL is never turned into a PluginName.
 */
package gg.zenvitix.jpscore.db.handler.varchar;

import gg.zenvitix.jpscore.db.def.varchar.PluginName;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.VARCHAR)
@MappedTypes({PluginName.class})
public class PluginNameHandler extends DbVarCharHandler<PluginName> {

	@Override
	protected void setNonNullParameterImpl(PreparedStatement ps, int i, PluginName parameter, JdbcType jdbcType) throws SQLException {
		// The parameter must be non-null, since get() is called on it. The text is bound with
		// setString, which matches the VARCHAR mapping.
		ps.setString(i, parameter.get());
	}

	@Override
	protected PluginName getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
		String val = rs.getString(columnName);
		// The null check keeps SQL NULL as a null reference, so callers test the field for null
		// rather than inspecting its contents.
		return val == null ? null : new PluginName(val);
	}

	@Override
	protected PluginName getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
		String val = rs.getString(columnIndex);
		return val == null ? null : new PluginName(val);
	}

	@Override
	protected PluginName getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
		String val = cs.getString(columnIndex);
		return val == null ? null : new PluginName(val);
	}
}
