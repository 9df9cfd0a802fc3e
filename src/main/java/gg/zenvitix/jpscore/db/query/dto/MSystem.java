/*
 * Carries the two string values and two numeric values of a system master row. They are copied
 * from an M_System record, or left null by the no-argument constructor. Equality and hashing both
 * cover all four fields, so instances can be used as map keys or set members.
 */
package gg.zenvitix.jpscore.db.query.dto;

import gg.zenvitix.jpscore.db.def.SysNumValue;
import gg.zenvitix.jpscore.db.def.varchar.SysStrVal;
import gg.zenvitix.jpscore.db.table.master.M_System;

import java.util.Objects;

import pro.eng.yui.yuiframe.YuiFrame;

public class MSystem {
    public SysStrVal    strVal1;
    public SysStrVal    strVal2;
    public SysNumValue  numVal1;
    public SysNumValue  numVal2;

    public MSystem() { }
    /**
     * Rejects a null record up front. The fields then take the record's references as they are.
     */
    public MSystem(M_System dataSet) {
        if(dataSet == null) {
            throw new IllegalArgumentException("argument dataSet is null");
        }

        this.strVal1 = dataSet.strVal1;
        this.strVal2 = dataSet.strVal2;
        this.numVal1 = dataSet.numVal1;
        this.numVal2 = dataSet.numVal2;
    }


    @Override
    public int hashCode() {
        // Folds the four fields in order, starting from 4 with multiplier 27. For example,
        // all-null fields give 4*27^4 = 2125764.
        int hash = 4;
        int key = 27;
        hash = hash * key + Objects.hashCode(strVal1);
        hash = hash * key + Objects.hashCode(strVal2);
        hash = hash * key + Objects.hashCode(numVal1);
        hash = hash * key + Objects.hashCode(numVal2);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        boolean eq = false;
        
        if(obj instanceof MSystem) {
            final MSystem otherMsys = (MSystem) obj;
            // The static type MSystem makes this call bind to the private overload. Without the
            // cast it would resolve to equals(Object) again and recurse.
            eq = equals(otherMsys);
        }

        return eq;
    }

    private boolean equals(MSystem compMsys) {
        return YuiFrame.ObjectUtil.equals(this.strVal1, compMsys.strVal1)
            && YuiFrame.ObjectUtil.equals(this.strVal2, compMsys.strVal2)
            && YuiFrame.ObjectUtil.equals(this.numVal1, compMsys.numVal1)
            && YuiFrame.ObjectUtil.equals(this.numVal2, compMsys.numVal2);
    }

    @Override
    public String toString() {
        return YuiFrame.StringUtil.concat(
            "MSystem:{",
            "strVal1:", SysStrVal.get(strVal1), ",",
            "strVal2:", SysStrVal.get(strVal2), ",",
            "numVal1:", SysNumValue.get(numVal1), ",",
            "numVal2:", SysNumValue.get(numVal2), 
            "}"
        );
    }
}
