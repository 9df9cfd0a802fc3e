/*
 * Contract for a field wrapper that exposes its single held value.
 */
package gg.zenvitix.jpscore.db.def;

public interface IFieldDef<T> {
	public T get();
}
