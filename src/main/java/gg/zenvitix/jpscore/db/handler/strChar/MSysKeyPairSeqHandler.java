/*
 * Maps MSysKeyPair.Seq values to CHAR columns for MyBatis, binding the string held by get() and
 * wrapping a column string read back in a new Seq. A SQL NULL column is read as null.
 */
package gg.zenvitix.jpscore.db.handler.strChar;

import gg.zenvitix.jpscore.db.def.strChar.MSysKeyPair;
import gg.zenvitix.jpscore.db.def.strChar.MSysKeyPair.Seq;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.CHAR})
@MappedTypes({MSysKeyPair.Seq.class})
public class MSysKeyPairSeqHandler extends DbCharHandler<Seq> {
    @Override
    protected void setNonNullParameterImpl(PreparedStatement ps, int i, Seq parameter, JdbcType jdbcType) throws SQLException {
        ps.setString(i, parameter.get());
    }

    @Override
    public Seq getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        String val = rs.getString(columnName);
        // Checking for null first keeps a NULL column from becoming a Seq that wraps null.
        return val == null ? null : new Seq(val);
    }

    @Override
    public Seq getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        String val = rs.getString(columnIndex);
        return val == null ? null : new Seq(val);
    }

    @Override
    public Seq getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        // Reads a stored procedure output parameter with the same null check.
        String val = cs.getString(columnIndex);
        return val == null ? null : new Seq(val);
    }
}
