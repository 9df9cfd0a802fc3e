/*
 * Maps SysNumValue to columns registered as DECIMAL while reading and writing it as an int through
 * setInt and getInt, leaving conversion between the numeric column type and int to the driver.
 */
package gg.zenvitix.jpscore.db.handler;

import gg.zenvitix.jpscore.db.def.SysNumValue;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes(JdbcType.DECIMAL)
@MappedTypes({SysNumValue.class})
public class SysNumValueHandler extends AbstFieldTypeHandler<SysNumValue> {
    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, SysNumValue parameter, JdbcType jdbcType) throws SQLException {
        ps.setInt(i, parameter.get());
    }

    @Override
    public SysNumValue getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        // Because getInt turns a SQL NULL into 0, every reader here returns a SysNumValue, holding
        // 0 for NULL, and never returns null.
        return new SysNumValue(rs.getInt(columnName));
    }

    @Override
    public SysNumValue getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        return new SysNumValue(rs.getInt(columnIndex));
    }

    @Override
    public SysNumValue getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        // Same conversion, applied to an OUT parameter read by index.
        return new SysNumValue(cs.getInt(columnIndex));
    }
}
