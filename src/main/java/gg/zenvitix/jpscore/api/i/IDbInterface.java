/*
 * Declares how callers get MyBatis sessions, either for given credentials or for the core
 * database, and hand them back to be closed; it also holds the JDBC driver class name.
 */
package gg.zenvitix.jpscore.api.i;

import gg.zenvitix.jpscore.api.JpsApiResponse;

import org.apache.ibatis.session.SqlSession;

@SuppressWarnings({"unused", "UnnecessaryInterfaceModifier"})
public interface IDbInterface extends IJpsApi {

    public final static String jdbcDriver = "com.mysql.cj.jdbc.Driver";

    public JpsApiResponse<SqlSession> getConnection(String connectUser, String connectPw);

    public JpsApiResponse<SqlSession> getJpsDbConnection();

    public void closeConnection(SqlSession connection);

}
