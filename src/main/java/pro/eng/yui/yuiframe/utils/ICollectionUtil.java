package pro.eng.yui.yuiframe.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Contract;

/**
 * ICollectionUtil
 *
 */
public interface ICollectionUtil {

    /**
     * Array -> List
     * @param array 配列
     * @param <T>   List型
     * @return List
     */
    @Contract("_ -> new")
    <T> List<T> toList(T... array);

    /**
     * Array -> ArrayList
     * @param array 配列
     * @param <T>   ArrayList型
     * @return ArrayList
     */
    @Contract("_ -> new")
    <T> ArrayList<T> toArrayList(T... array);

    /**
     * 空判定
     * @param array 配列
     * @return null or Length(0) -> true
     */
    @Contract("null -> true; !null -> _;")
    boolean isEmpty(Object[] array);

    /**
     * 空判定
     * @param collection コレクション
     * @return null or Length(0) -> true
     */
    @Contract("null -> true; !null -> _;")
    boolean isEmpty(Collection<?> collection);

    /**
     * 文字列に変換
     * @param collection コレクション
     * @return 文字列
     */
    @Contract("null -> !null; _ -> new")
    String toString(Collection<?> collection);

    /**
     * 文字列に変換
     * @param array 配列
     * @return 文字列
     */
    @Contract("null -> !null; _ -> new")
    String toString(Object[] array);

    /**
     * メタデータ文字列に変換
     * @param collection コレクション
     * @return 文字列
     */
    @Contract("null -> !null; _ -> new")
    String toStrMeta(Collection<?> collection);

    /**
     * メタデータ文字列に変換
     * @param array 配列
     * @return 文字列
     */
    @Contract("null -> !null; _ -> new")
    String toStrMeta(Object[] array);

    /**
     * 文字列に変換: 改行あり
     * @param collection コレクション
     * @return 文字列
     */
    @Contract("null -> !null; _ -> new")
    String toStringBr(Collection<?> collection);

    /**
     * 文字列に変換: 改行あり
     * @param array 配列
     * @return 文字列
     */
    @Contract("null -> !null; _ -> new")
    String toStringBr(Object[] array);

    /**
     * メタデータ文字列に変換: 改行あり
     * @param collection コレクション
     * @return 文字列
     */
    @Contract("null -> !null; _ -> new")
    String toStrMetaBr(Collection<?> collection);

    /**
     * メタデータ文字列に変換: 改行あり
     * @param array 配列
     * @return 文字列
     */
    @Contract("null -> !null; _ -> new")
    String toStrMetaBr(Object[] array);
}
