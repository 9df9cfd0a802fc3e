/*
 * Wraps an integer column in which -999 marks null: the constructor turns -999 into a null value,
 * and getDbVal turns null back into -999 for writing.
 */
package gg.zenvitix.jpscore.db.def;

import pro.eng.yui.yuiframe.YuiFrame;

/**
 * @apiNote 
 * <ul>
 * システムテーブルの数値カラムの型
 * <br>nullを扱うためのもの（-999はnullとして扱う）
 * </ul>
 */
public class SysNumValue extends AbstFieldDef<Integer> {
	public final static int disabledValue = -999;

	private final Integer value;

	@Override
	public Integer get() {return value;}

	public int getDbVal() {return (value == null) ? disabledValue : value;}

	public SysNumValue(Integer val) {
		// A null argument fails here on unboxing rather than becoming a null value.
		if(val.intValue() == SysNumValue.disabledValue) {
			this.value = null;
		} else {
			this.value = val;
		}
		
	}

	@Override
	public String toString() {return YuiFrame.StringUtil.concat("{SysNumValue:", String.valueOf(get()), "}");}
}
