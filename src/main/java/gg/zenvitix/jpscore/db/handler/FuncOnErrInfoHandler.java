/*
 * Groups two MyBatis type handlers as static nested classes: one maps FuncOnErrInfo.OnErrCd to
 * CHAR and the other maps FuncOnErrInfo.OnErrMsg to VARCHAR. Both bind the wrapped string with
 * setString and rebuild the wrapper from getString, so a SQL NULL comes back as null rather than
 * as a wrapper around null.
 */
package gg.zenvitix.jpscore.db.handler;

import gg.zenvitix.jpscore.db.def.FuncOnErrInfo;
import gg.zenvitix.jpscore.db.handler.strChar.DbCharHandler;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

/**
 * Has no state or members of its own and only namespaces the handlers, which must be static so
 * they can be instantiated without an outer instance.
 */
public class FuncOnErrInfoHandler {

    /**
     * Ties this handler to OnErrCd values in CHAR columns; the string read back is handed to the
     * wrapper unchanged, including any padding the driver returns.
     */
    @MappedJdbcTypes(JdbcType.CHAR)
    @MappedTypes(FuncOnErrInfo.OnErrCd.class)
    public static class FuncOnErrInfoOnErrCd extends DbCharHandler<FuncOnErrInfo.OnErrCd> {
        @Override
        public void setNonNullParameterImpl(PreparedStatement ps, int i, FuncOnErrInfo.OnErrCd parameter, JdbcType jdbcType) throws SQLException {
            ps.setString(i, parameter.get());
        }

        @Override
        public FuncOnErrInfo.OnErrCd getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
            String val = rs.getString(columnName);
            // The null check comes before construction, so a NULL column yields a null field
            // instead of an OnErrCd holding null.
            return val == null ? null : new FuncOnErrInfo.OnErrCd(val);
        }

        @Override
        public FuncOnErrInfo.OnErrCd getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
            String val = rs.getString(columnIndex);
            return val == null ? null : new FuncOnErrInfo.OnErrCd(val);
        }

        @Override
        public FuncOnErrInfo.OnErrCd getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
            // Same conversion, applied to a stored procedure OUT parameter.
            String val = cs.getString(columnIndex);
            return val == null ? null : new FuncOnErrInfo.OnErrCd(val);
        }
    }



    /**
     * Same pattern as the code handler, registered for OnErrMsg values in VARCHAR columns.
     */
    @MappedJdbcTypes(JdbcType.VARCHAR)
    @MappedTypes(FuncOnErrInfo.OnErrMsg.class)
    public static class FuncOnErrInfoOnErrMsg extends DbCharHandler<FuncOnErrInfo.OnErrMsg> {
        @Override
        public void setNonNullParameterImpl(PreparedStatement ps, int i, FuncOnErrInfo.OnErrMsg parameter, JdbcType jdbcType) throws SQLException {
            ps.setString(i, parameter.get());
        }

        @Override
        public FuncOnErrInfo.OnErrMsg getNullableResultImpl(ResultSet rs, String columnName) throws SQLException {
            String val = rs.getString(columnName);
            return val == null ? null : new FuncOnErrInfo.OnErrMsg(val);
        }

        @Override
        public FuncOnErrInfo.OnErrMsg getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException {
            String val = rs.getString(columnIndex);
            return val == null ? null : new FuncOnErrInfo.OnErrMsg(val);
        }

        @Override
        public FuncOnErrInfo.OnErrMsg getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException {
            String val = cs.getString(columnIndex);
            return val == null ? null : new FuncOnErrInfo.OnErrMsg(val);
        }
    }

}
