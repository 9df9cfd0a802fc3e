/*
 * Adds since and until timestamps to the passbook row type.
 */
package gg.zenvitix.jpscore.db.query.dto;

import gg.zenvitix.jpscore.db.table.tran.T_Passbook;

import java.sql.Timestamp;

public class TPassBook extends T_Passbook {
    public Timestamp    since;
    public Timestamp    until;
}
