/*
 * Holds a logical-delete flag in which 1 or true means deleted and 0, false or a null tinyint
 * means active. Any other tinyint throws JpsException. The nested IsDeleted enum converts between
 * its constants, booleans and 0/1 bytes.
 */
package gg.zenvitix.jpscore.db.def.enums;

import gg.zenvitix.jpscore.db.def.AbstFieldDef;
import gg.zenvitix.jpscore.define.exception.JpsException;

import org.jetbrains.annotations.NotNull;

import pro.eng.yui.yuiframe.YuiFrame;

/**
 * @detail
 * セッション管理テーブル論理削除値 0,1 からBoolValueに変換した削除値
 * IsDeleted.deleted true で削除
 * IsDeleted.active false 稼働中
 */
public final class LgcDelFlg extends AbstFieldDef<LgcDelFlg.IsDeleted> {

	private final IsDeleted lgcDelFlg;

	@Override
	public IsDeleted get() {return lgcDelFlg;};
	
	public static enum IsDeleted {
		/**
		 * Each constant carries the boolean that isDeleted(IsDeleted) returns and that toString
		 * reads.
		 */
		deleted(true), active(false);

		private final boolean value;
		private IsDeleted(boolean value) {this.value = value;}
		
		/** 与えた削除ステータス値からBoolean型の項目を取得 */
		public static boolean isDeleted(IsDeleted isDeleted) {return isDeleted.value;}
		public static IsDeleted isDeleted(boolean blnValue) {
			return blnValue ? deleted : active;
		}
		/** 0or1をbyte型で変換して取得 */
		public static byte isDelAsNum(IsDeleted value) {return value == deleted ? (byte)1 : (byte)0;}
		
		@Override
		public String toString() {return YuiFrame.StringUtil.concat("{IsDeleted:", value ? "deleted" : "active", "}");}
	}

	/**
	 * Unlike the other constructors, this one unboxes directly, so a null Boolean throws
	 * NullPointerException instead of mapping to active.
	 */
	public LgcDelFlg(Boolean isLgcDeleted) {
		lgcDelFlg = IsDeleted.isDeleted(isLgcDeleted.booleanValue());
	}

	/**
	 * Only 0 and 1 are accepted, so for example 2 throws.
	 */
	public LgcDelFlg(Integer tinyInt) {
		if(tinyInt == null) {lgcDelFlg = IsDeleted.active;}
		else if(tinyInt.intValue() == 0) {lgcDelFlg = IsDeleted.active;}
		else if(tinyInt.intValue() == 1) {lgcDelFlg = IsDeleted.deleted;}
		else {
			throw new JpsException(
				new IllegalArgumentException(
					YuiFrame.StringUtil.concat("LgcDelFlg value must be 0or1 but was ", tinyInt.toString())
			));
		}
	}

	/**
	 * Despite the annotation, a null that reaches this constructor still maps to active.
	 */
	public LgcDelFlg(@NotNull IsDeleted isDeleted) {
		if(isDeleted == null) {lgcDelFlg = IsDeleted.active;}
		else {lgcDelFlg = isDeleted;}
	}

	/**
	 * Uses name(), so the result is "{LgcDelFlg:deleted}" without IsDeleted's own braces.
	 */
	@Override
	public String toString() {return YuiFrame.StringUtil.concat("{LgcDelFlg:", get().name(), "}");}

}
