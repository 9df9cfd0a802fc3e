/*
 * Empty shared parent of the handlers that map wrapper types to CHAR columns.
 */
package gg.zenvitix.jpscore.db.handler.strChar;

import gg.zenvitix.jpscore.db.handler.AbstFieldTypeHandler;

public abstract class DbCharHandler<T> extends AbstFieldTypeHandler<T> {
}
