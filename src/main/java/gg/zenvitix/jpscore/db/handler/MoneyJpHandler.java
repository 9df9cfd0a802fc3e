/*
 * Maps MoneyJp amounts to DECIMAL columns, binding the BigDecimal from value() and wrapping each
 * BigDecimal read back in a new MoneyJp. The amount therefore never passes through a
 * floating-point type on either side.
 */
package gg.zenvitix.jpscore.db.handler;

import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.DECIMAL)
@MappedTypes({MoneyJp.class})
public class MoneyJpHandler extends AbstFieldTypeHandler<MoneyJp> {

    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, MoneyJp parameter, JdbcType jdbcType) throws SQLException {
        ps.setBigDecimal(i, parameter.value());
    }

    @Override
    public MoneyJp getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        // getBigDecimal returns null for SQL NULL, so unlike the int-based handlers here, a NULL
        // amount maps to a null MoneyJp rather than to zero.
        BigDecimal colValue = rs.getBigDecimal(columnName);
        return colValue == null ? null : new MoneyJp(colValue);
    }

    @Override
    public MoneyJp getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        BigDecimal colValue = rs.getBigDecimal(columnIndex);
        return colValue == null ? null : new MoneyJp(colValue);
    }

    @Override
    public MoneyJp getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        // Same conversion, applied to an OUT parameter.
        BigDecimal colValue = cs.getBigDecimal(columnIndex);
        return colValue == null ? null : new MoneyJp(colValue);
    }
}
