/*
 * Maps MSysKeyPair.Key values to CHAR columns for MyBatis: the string from get() is bound on
 * write, and the column string read back is wrapped in a new Key.
 */
package gg.zenvitix.jpscore.db.handler.strChar;

import gg.zenvitix.jpscore.db.def.strChar.MSysKeyPair;
import gg.zenvitix.jpscore.db.def.strChar.MSysKeyPair.Key;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.CHAR})
@MappedTypes({MSysKeyPair.Key.class})
public class MSysKeyPairKeyHandler extends DbCharHandler<Key> {
    @Override
    protected void setNonNullParameterImpl(PreparedStatement ps, int i, Key parameter, JdbcType jdbcType) throws SQLException {
        // get() is called directly, so the parameter must not be null when this runs.
        ps.setString(i, parameter.get());
    }

    @Override
    public Key getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        String val = rs.getString(columnName);
        // A SQL NULL column returns null instead of a Key that wraps null.
        return val == null ? null : new Key(val);
    }

    @Override
    public Key getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        String val = rs.getString(columnIndex);
        return val == null ? null : new Key(val);
    }

    @Override
    public Key getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        // The read methods are public, while the write method stays protected.
        String val = cs.getString(columnIndex);
        return val == null ? null : new Key(val);
    }
}
