/*
 * Adapts MyBatis's BaseTypeHandler so that each concrete handler supplies only four Impl methods,
 * and those methods may throw SQLException. Each public entry point is final and forwards to its
 * Impl counterpart. Any Exception the Impl throws, checked or unchecked, is caught and rethrown
 * wrapped in JpsDatabaseException. That exception must be unchecked, because none of these methods
 * declare it.
 */
package gg.zenvitix.jpscore.db.handler;

import gg.zenvitix.jpscore.define.exception.JpsDatabaseException;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * Base for handlers that map one value type T to one column. Every entry point is final, so
 * subclasses supply just the Impl methods.
 */
public abstract class AbstFieldTypeHandler<T> extends BaseTypeHandler<T> {

    /**
     * BaseTypeHandler calls this only for a non-null parameter and binds SQL NULL itself
     * otherwise, so Impl methods can dereference the parameter without a check.
     */
    @Override
    public final void setNonNullParameter(PreparedStatement ps, int i, T parameter, JdbcType jdbcType) {
        try {
            setNonNullParameterImpl(ps, i, parameter, jdbcType);
        }
        catch (Exception e) {
            throw new JpsDatabaseException(e);
        }
    }

    protected abstract void setNonNullParameterImpl(PreparedStatement ps, int i, T parameter, JdbcType jdbcType) throws SQLException;




    /**
     * Reads by column label; a null returned by the Impl stands for SQL NULL and is passed through
     * unchanged.
     */
    @Override
    public final T getNullableResult(ResultSet rs, String columnName) {
        try {
            return getNullableResultImpl(rs, columnName);
        }
        catch (Exception e) {
            throw new JpsDatabaseException(e);
        }
    }

    protected abstract T getNullableResultImpl(ResultSet rs, String columnName) throws SQLException;



    @Override
    public final T getNullableResult(ResultSet rs, int columnIndex) {
        try {
            return getNullableResultImpl(rs, columnIndex);
        }
        catch (Exception e) {
            throw new JpsDatabaseException(e);
        }
    }

    protected abstract T getNullableResultImpl(ResultSet rs, int columnIndex) throws SQLException;



    /**
     * Reads an OUT parameter of a stored procedure call by its index rather than a result set
     * column.
     */
    @Override
    public final T getNullableResult(CallableStatement cs, int columnIndex) {
        try {
            return getNullableResultImpl(cs, columnIndex);
        }
        catch (Exception e) {
            throw new JpsDatabaseException(e);
        }
    }

    protected abstract T getNullableResultImpl(CallableStatement cs, int columnIndex) throws SQLException;
}
