/*
 * Base for every API implementation: it supplies the plugin name the call is made for, the opening
 * and closing of database sessions through the shared DbInterface, and helpers that wrap a value
 * or an exception in a JpsApiResponse. Subclasses use genApiRes on success and getApiRes on
 * failure, so callers receive a response object instead of an exception.
 */
package gg.zenvitix.jpscore.api;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.api.i.IDbInterface;
import gg.zenvitix.jpscore.api.i.IJpsApi;
import gg.zenvitix.jpscore.db.def.varchar.PluginName;
import gg.zenvitix.jpscore.define.JpsConst;
import gg.zenvitix.jpscore.define.exception.JpsApiException;
import gg.zenvitix.jpscore.define.exception.JpsException;

import org.apache.ibatis.session.SqlSession;

public abstract class AbstJpsApi implements IJpsApi {

    /**
     * Defaults to this plugin's own name until setPluginName replaces it.
     */
    protected PluginName calledPluginName = JpsConst.pluginName;

    protected void setPluginName(final PluginName calledBy) {
        calledPluginName = calledBy;
    }

    /**
     * Goes through JpsCore.API(), so it works only while the manager is registered, between
     * onEnable and onDisable.
     */
    protected SqlSession getSqlSession() {
        return getSqlSession(JpsCore.API().DbInterface());
    }

    /**
     * Throws the response's exception instead of returning null, so a caller never gets a session
     * that is absent.
     */
    protected SqlSession getSqlSession(final IDbInterface dbIf) {
        final JpsApiResponse<SqlSession> res = dbIf.getJpsDbConnection();
        if (res.isSuccess()) {
            return res.get();
        } else {
            throw res.getException();
        }
    }

    /**
     * Failures while closing are logged by closeConnection and never reach the caller.
     */
    protected final void closeSqlSession(final SqlSession session) {
        JpsCore.API().DbInterface().closeConnection(session);
    }

    /**
     * Registers the shared manager with JpsCore; this has no effect if a manager is already set.
     */
    protected AbstJpsApi() {
        JpsCore.setApi(JpsApiMng.getInstance());
    }

    protected <T> JpsApiResponse<T> genApiRes(final T value) {
        return new JpsApiResponse<>(value);
    }

    protected <T> JpsApiResponse<T> getApiRes(final JpsException e) {
        return new JpsApiResponse<T>(new JpsApiException(e));
    }

    protected <T> JpsApiResponse<T> getApiRes(final JpsApiException e) {
        return new JpsApiResponse<T>(e);
    }


}
