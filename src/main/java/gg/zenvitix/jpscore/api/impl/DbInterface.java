/*
 * Hands out MyBatis sessions on the configured MySQL schema, keeping one pooled data source and
 * one session factory per database user name. The single instance reads the schema and address
 * once, when it is built. The first getConnectionImpl call for a user builds that user's pool and
 * factory. Each call then opens a session on a pooled connection and runs the setTz statement
 * before returning it. Sessions are closed through closeConnectionImpl.
 */
package gg.zenvitix.jpscore.api.impl;

import gg.zenvitix.jpscore.api.abst.AbstDbInterface;
import gg.zenvitix.jpscore.api.i.IDbInterface;
import gg.zenvitix.jpscore.db.ConfigDb;
import gg.zenvitix.jpscore.define.exception.JpsDatabaseException;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

import pro.eng.yui.yuiframe.YuiFrame;

final public class DbInterface extends AbstDbInterface implements IDbInterface {

    private final String connectionDbName;
    private final String connectionServerAdr;
    /**
     * Keyed by connect user name and static, so all callers share one pool per user; the password
     * is used only when an entry is first created.
     */
    private final static HashMap<String, PooledDataSource> dataSource = new HashMap<>();
    private final static HashMap<String, SqlSessionFactory> factory = new HashMap<>();
    private final static DbInterface instance = new DbInterface();


    private DbInterface() {
        connectionDbName = ConfigDb.dbSchema();
        connectionServerAdr = ConfigDb.dbAddress();
    }

    public static DbInterface getInstance() {
        return instance;
    }

    /**
     * get Connection by MyBatis
     * @param connectUser user name for sql connection
     * @param connectPw password for sql connection
     * @return connection
     */
    @Override
    protected SqlSession getConnectionImpl(String connectUser, String connectPw) {
        // An empty user or password is rejected before the config stream or any pool is touched.
        if (YuiFrame.StringUtil.isEmpty(connectUser) || YuiFrame.StringUtil.isEmpty(connectPw))
            throw new IllegalArgumentException("argument string is empty");

        try(InputStream in = DbInterface.class.getResourceAsStream("/mybatis/mybatis-config.xml")){
            // Built only on the first call for a user; later calls reuse the cached pool even if
            // they pass a different password.
            if (dataSource.get(connectUser) == null) {
                dataSource.put(connectUser, new PooledDataSource(jdbcDriver, YuiFrame.StringUtil.concat("jdbc:mysql://", connectionServerAdr, "/", connectionDbName, "?noAccessToProcedureBodies=true"), connectUser, connectPw));
                dataSource.get(connectUser).setPoolMaximumIdleConnections(50);
                Environment mybatisEnv = new Environment("JpsCore", new JdbcTransactionFactory(), dataSource.get(connectUser));
                // The factory is parsed from mybatis-config.xml, and then its environment is
                // replaced by one backed by this user's pool.
                factory.put(connectUser, new SqlSessionFactoryBuilder().build(in));
                factory.get(connectUser).getConfiguration().setEnvironment(mybatisEnv);
            }

            Connection con = dataSource.get(connectUser).getConnection();

            // The session is opened on an explicit connection taken from the pool, not on one
            // chosen by the factory.
            SqlSession session = factory.get(connectUser).openSession(con);
            // Every session runs the setTz statement before it is handed out, or is closed.
            try {
                session.update("jpscore.m_system.setTz");
            } catch (RuntimeException ex) {
                session.close();
                throw ex;
            }

            return session;

        } catch (SQLException | IOException ex) {
            // Checked SQL and stream errors are rethrown wrapped in JpsDatabaseException.
            throw new JpsDatabaseException(ex);
        }
    }

    /**
     * connection and transaction close
     * @param connection target connection instance
     */
    @Override
    protected void closeConnectionImpl(SqlSession connection) {
        // A null session is ignored.
        if(connection==null) return;
        connection.close();
    }
}
