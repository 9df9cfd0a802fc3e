/*
 * Extends the account view row with a ranking value.
 */
package gg.zenvitix.jpscore.db.query.dto;

import gg.zenvitix.jpscore.db.def.Rank;
import gg.zenvitix.jpscore.db.table.view.V_Account;

public class VAccountRankResult extends V_Account {
    public Rank ranking;
}
