/*
 * Maps LgcDelFlg values to a column for MyBatis, registered for the LgcDelFlg Java type and the
 * DECIMAL JDBC type, writing with setBoolean and reading with getBoolean.
 */
package gg.zenvitix.jpscore.db.handler.enums;

import gg.zenvitix.jpscore.db.def.enums.LgcDelFlg;
import gg.zenvitix.jpscore.db.handler.AbstFieldTypeHandler;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedJdbcTypes({JdbcType.DECIMAL})
@MappedTypes(LgcDelFlg.class)
public class LgcDelFlgHandler extends AbstFieldTypeHandler<LgcDelFlg> {
    @Override
    public void setNonNullParameterImpl(PreparedStatement ps, int i, LgcDelFlg parameter, JdbcType jdbcType) throws SQLException {
        // LgcDelFlg.IsDeleted.isDeleted turns the value from get() into the boolean that is bound.
        ps.setBoolean(i, LgcDelFlg.IsDeleted.isDeleted(parameter.get()));
    }

    @Override
    public LgcDelFlg getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
        // getBoolean gives false for SQL NULL, so a NULL column reads as a LgcDelFlg built from
        // false, and this never returns null.
        return new LgcDelFlg(rs.getBoolean(columnName));
    }

    @Override
    public LgcDelFlg getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
        return new LgcDelFlg(rs.getBoolean(columnIndex));
    }

    @Override
    public LgcDelFlg getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
        return new LgcDelFlg(cs.getBoolean(columnIndex));
    }
}
