/*
 * Wraps database connection handling so that subclasses only open and close sessions, while this
 * class turns errors into responses or log lines. Opening a connection returns a failed response
 * instead of throwing, and closing logs a warning and returns without throwing. The JPS database
 * credentials come from ConfigDb.
 */
package gg.zenvitix.jpscore.api.abst;

import gg.zenvitix.jpscore.api.AbstJpsApi;
import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.api.i.IDbInterface;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.ConfigDb;
import gg.zenvitix.jpscore.define.exception.JpsApiException;
import gg.zenvitix.jpscore.define.exception.JpsDatabaseException;

import org.apache.ibatis.session.SqlSession;

/**
 * This class handles exceptions of database connection operations
 */
public abstract class AbstDbInterface extends AbstJpsApi implements IDbInterface {
    protected static final String jpsCoreUserId = ConfigDb.dbUserName();
    protected static final String jpsCorePassword = ConfigDb.dbPassword();

    /**
     * A JpsDatabaseException is passed on as it is; any other exception is wrapped in a new
     * JpsApiException first.
     */
    @Override
    public JpsApiResponse<SqlSession> getConnection(final String connectUser, final String connectPw) {
        try{
            final SqlSession session = getConnectionImpl(connectUser, connectPw);
            return genApiRes(session);
        }catch (JpsDatabaseException dbe){
            return getApiRes(dbe);
        } catch (Exception e){
            return getApiRes(new JpsApiException(e));
        }
    }

    protected abstract SqlSession getConnectionImpl(final String connectUser, final String connectPw);

    /**
     * Reads the user name and password from ConfigDb on each call, not from the static fields.
     */
    @Override
    public JpsApiResponse<SqlSession> getJpsDbConnection() {
        return getConnection(ConfigDb.dbUserName(), ConfigDb.dbPassword());
    }

    /**
     * The fine log line is written only on success, since the catch block returns first.
     */
    @Override
    public void closeConnection(final SqlSession session) {
        try {
            closeConnectionImpl(session);
        } catch (Exception e) {
            JpsUtils.Logging.warning("connection close error", e.toString());
            return;
        }
        JpsUtils.Logging.fine("connection close success");
    }

    protected abstract void closeConnectionImpl(final SqlSession session);
}
