/*
 * Base for single-value field wrappers: toString prints the held value, and the static get returns
 * "null" for a null wrapper or null value.
 */
package gg.zenvitix.jpscore.db.def;

import org.jetbrains.annotations.Nullable;

public abstract class AbstFieldDef<T> implements IFieldDef<T> {

	public static String get(@Nullable AbstFieldDef value) {
		return (value == null || value.get() == null) ? "null" : value.toString();
	}

	@Override
	public String toString() {return String.valueOf(get());}
}
