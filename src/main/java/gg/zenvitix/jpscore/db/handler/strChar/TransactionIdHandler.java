/*
 * Maps TransactionId values to CHAR columns for MyBatis: writes bind the string from get(), and
 * reads wrap the column string in a new TransactionId, or give null for SQL NULL.
 */
package gg.zenvitix.jpscore.db.handler.strChar;

import gg.zenvitix.jpscore.economy.bank.def.TransactionId;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.CHAR})
@MappedTypes({TransactionId.class})
public class TransactionIdHandler extends DbCharHandler<TransactionId> {
    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, TransactionId parameter, JdbcType jdbcType) throws SQLException {
        // The transaction id is stored as its plain string, so the column holds whatever text
        // get() returns.
        ps.setString(i, parameter.get());
    }

    @Override
    public TransactionId getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        String val = rs.getString(columnName);
        // The null test comes before construction, so a NULL column never produces a TransactionId
        // that wraps null.
        return val == null ? null : new TransactionId(val);
    }

    @Override
    public TransactionId getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        String val = rs.getString(columnIndex);
        return val == null ? null : new TransactionId(val);
    }

    @Override
    public TransactionId getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        String val = cs.getString(columnIndex);
        return val == null ? null : new TransactionId(val);
    }
}
