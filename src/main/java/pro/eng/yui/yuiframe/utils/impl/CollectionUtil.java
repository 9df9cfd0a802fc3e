/*
 * Builds lists from arrays and renders arrays or collections as bracketed text. Every text method
 * hands its input to join, choosing a comma or line separator and whether each element gets its
 * class name. Collections are first turned into arrays so that one loop handles both kinds of
 * input. A null input prints as "null" rather than as empty brackets.
 */
package pro.eng.yui.yuiframe.utils.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import pro.eng.yui.yuiframe.utils.ICollectionUtil;

/**
 * CollectionUtil
 *
 */
public final class CollectionUtil implements ICollectionUtil {

    @SafeVarargs
    @Override
    public final <T> List<T> toList(T... array) {
        // Returns the ArrayList built below, so the caller gets a list it can resize.
        return toArrayList(array);
    }

    @SafeVarargs
    @Override
    public final <T> ArrayList<T> toArrayList(T... array) {
        // Copying out of Arrays.asList separates the list from the array, so later writes to one
        // do not show in the other. A null array gives an empty list.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    @Override
    public boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    @Override
    public boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @Override
    public String toString(Collection<?> collection) {
        return join(collection == null ? null : collection.toArray(), ", ", false);
    }

    @Override
    public String toString(Object[] array) {
        return join(array, ", ", false);
    }

    @Override
    public String toStrMeta(Collection<?> collection) {
        return join(collection == null ? null : collection.toArray(), ", ", true);
    }

    @Override
    public String toStrMeta(Object[] array) {
        return join(array, ", ", true);
    }

    @Override
    public String toStringBr(Collection<?> collection) {
        return join(collection == null ? null : collection.toArray(), System.lineSeparator(), false);
    }

    @Override
    public String toStringBr(Object[] array) {
        return join(array, System.lineSeparator(), false);
    }

    @Override
    public String toStrMetaBr(Collection<?> collection) {
        return join(collection == null ? null : collection.toArray(), System.lineSeparator(), true);
    }

    @Override
    public String toStrMetaBr(Object[] array) {
        return join(array, System.lineSeparator(), true);
    }

    /**
     * [a, b] の形に連結する。meta では各要素の前にクラス名を付ける
     */
    private static String join(Object[] array, String separator, boolean meta) {
        if (array == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int idx = 0; idx < array.length; idx++) {
            if (idx > 0) {
                sb.append(separator);
            }
            // Null elements get no class prefix and print as "null", so toStrMeta of {1, "a",
            // null} gives "[Integer:1, String:a, null]".
            if (meta && array[idx] != null) {
                sb.append(array[idx].getClass().getSimpleName()).append(":");
            }
            sb.append(array[idx]);
        }
        return sb.append("]").toString();
    }
}
