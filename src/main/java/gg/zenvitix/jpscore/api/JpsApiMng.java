/*
 * Holds one instance of each API implementation behind its interface type, so callers reach every
 * API through a single shared manager. The instance is made once when the class initialises, and
 * each field takes its implementation's getInstance value at that moment. JpsCore stores this
 * manager and AbstJpsApi reads it back to get at the DbInterface.
 */
package gg.zenvitix.jpscore.api;

import gg.zenvitix.jpscore.api.i.IDbInterface;
import gg.zenvitix.jpscore.api.i.IJpsBankApi;
import gg.zenvitix.jpscore.api.i.IServerStatusApi;
import gg.zenvitix.jpscore.api.i.ITownApi;
import gg.zenvitix.jpscore.api.i.IUserDataApi;
import gg.zenvitix.jpscore.api.impl.DbInterface;
import gg.zenvitix.jpscore.api.impl.JpsBankApi;
import gg.zenvitix.jpscore.api.impl.ServerStatusApi;
import gg.zenvitix.jpscore.api.impl.TownApi;
import gg.zenvitix.jpscore.api.impl.UserDataApi;

/**
 * This object has all JPS-API interfaces.
 */
public final class JpsApiMng{

    // ========================================================
    // |  API Interfaces  |
    // ======================
    private static final JpsApiMng jpsApiMng = new JpsApiMng();


    /**
     * Exposed only as IJpsBankApi through JpsBankApi(), which hides the implementation's own
     * members from callers.
     */
    private final JpsBankApi        jpsBankApi      = JpsBankApi.getInstance();

    private final DbInterface       dbInterface     = DbInterface.getInstance();

    private final TownApi           townApi         = TownApi.getInstance();

    private final ServerStatusApi   serverStatusApi = ServerStatusApi.getInstance();

    private final UserDataApi       userDataApi     = UserDataApi.getInstance();

    public IJpsBankApi JpsBankApi() {
        return jpsBankApi;
    }

    public IDbInterface DbInterface() {
        return dbInterface;
    }

    public ITownApi TownApi() {
        return townApi;
    }

    public IServerStatusApi ServerStatusApi() {
        return serverStatusApi;
    }

    public IUserDataApi UserDataApi() {
        return userDataApi;
    }

    /**
     * Package-private, so code outside this package reaches the manager through getInstance.
     */
    JpsApiMng() {
    }

    public static JpsApiMng getInstance() {
        return jpsApiMng;
    }
}
