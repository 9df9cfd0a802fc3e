package pro.eng.yui.yuiframe.utils;

import org.jetbrains.annotations.Contract;

/**
 * IEnvPropUtil
 *
 */
public interface IEnvPropUtil {

    /**
     * 環境変数取得
     * @param key キー
     * @return 値
     */
    @Contract("null -> fail; !null -> new")
    String getEnv(String key);

    /**
     * 環境変数取得
     * @param key          キー
     * @param defaultValue デフォルト値
     * @return 値
     */
    @Contract("null,_ -> fail; !null,_ -> _")
    String getEnv(String key, String defaultValue);

    /**
     * プロパティ取得
     * @param key キー
     * @return 値
     */
    @Contract("null -> fail; !null -> _")
    String getProp(String key);

    /**
     * プロパティ取得
     * @param key          キー
     * @param defaultValue デフォルト値
     * @return 値
     */
    @Contract("null,_ -> fail; !null,_ -> _")
    String getProp(String key, String defaultValue);

    /**
     * プロパティ設定: バリデーションあり（上書き不許可）
     * @param key   キー
     * @param value 値
     *
     * @throws IllegalStateException キー重複時
     */
    @Contract("null,_ -> fail; _,null -> fail; _,_ -> _")
    void setProp(String key, String value) throws IllegalStateException;

    /**
     * プロパティ設定: バリデーションあり（上書き不許可）
     * @param key   キー
     * @param value 値
     * @return キー重複：true / no-action、キー未登録：false / action
     */
    @Contract("null,_ -> fail; _,null -> fail; _,_ -> _")
    boolean setPropForce(String key, String value);
}
