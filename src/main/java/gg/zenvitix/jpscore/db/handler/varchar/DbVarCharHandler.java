/*
 * Base type for the VARCHAR handlers; it adds no members to AbstFieldTypeHandler.
 */
package gg.zenvitix.jpscore.db.handler.varchar;

import gg.zenvitix.jpscore.db.handler.AbstFieldTypeHandler;

public abstract class DbVarCharHandler<T> extends AbstFieldTypeHandler<T> {
}
