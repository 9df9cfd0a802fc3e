/*
 * Maps IssueTime values to TIMESTAMP columns. The Timestamp from get() is bound directly, and each
 * Timestamp read back is turned into an IssueTime through IssueTime.instance rather than a
 * constructor.
 */
package gg.zenvitix.jpscore.db.handler;

import gg.zenvitix.jpscore.db.def.IssueTime;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.TIMESTAMP)
@MappedTypes({IssueTime.class})
public class IssueTimeHandler extends AbstFieldTypeHandler<IssueTime> {

    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, IssueTime parameter, JdbcType jdbcType) throws SQLException {
        // get() must yield a Timestamp here, since setTimestamp accepts nothing else.
        ps.setTimestamp(i, parameter.get());
    }

    @Override
    public IssueTime getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        // getTimestamp returns null for SQL NULL, and the check passes that null on instead of
        // calling instance with it.
        Timestamp colValue =  rs.getTimestamp(columnName);
        return colValue == null ? null : IssueTime.instance(colValue);
    }

    @Override
    public IssueTime getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        Timestamp colValue =  rs.getTimestamp(columnIndex);
        return colValue == null ? null : IssueTime.instance(colValue);
    }

    @Override
    public IssueTime getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        // Same conversion, applied to a stored procedure OUT parameter.
        Timestamp colValue =  cs.getTimestamp(columnIndex);
        return colValue == null ? null : IssueTime.instance(colValue);
    }
}
