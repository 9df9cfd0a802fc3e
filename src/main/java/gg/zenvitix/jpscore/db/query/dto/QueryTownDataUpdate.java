/*
 * Holds two town UUID strings, the registered one and the original one.
 */
package gg.zenvitix.jpscore.db.query.dto;

import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;

public class QueryTownDataUpdate {
    public TownUuidStr  registeredUid;
    public TownUuidStr  originalTownUid;
}
