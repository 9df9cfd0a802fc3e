package gg.zenvitix.jpscore.db;

import gg.zenvitix.jpscore.define.properties.JpsCoreProperties;

/**
 * @apiNote 
 * <ul>
 * コネクション設定値を集めた静的list
 *
 * <li>コンストラクタは利用禁止
 * <li>各定数のgetterをつくる
 * </ul>
 */
public final class ConfigDb {
	/**
	 * Static-only holder; each getter reads JpsCoreProperties on every call, so nothing is kept in
	 * this class.
	 */
	private ConfigDb(){}

	/** getter dbAddress */
	public static String dbAddress(){return JpsCoreProperties.get(JpsCoreProperties.PropKey.db_address);}

	/** getter dbSchema */
	public static String dbSchema(){return JpsCoreProperties.get(JpsCoreProperties.PropKey.db_schema);}

	/** getter dbUserName */
	public static String dbUserName(){return JpsCoreProperties.get(JpsCoreProperties.PropKey.db_user);}
	
	/** getter dbPassword */
	public static String dbPassword(){return JpsCoreProperties.get(JpsCoreProperties.PropKey.db_password);}

}
