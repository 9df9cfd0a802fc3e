/*
 * Maps a database tinyint, a Boolean or a Status to an online or offline status. A null input in
 * any constructor gives offline, and a tinyint other than 0 or 1 throws JpsException wrapping
 * IllegalArgumentException. The nested Status enum converts between its constants, booleans and
 * 0/1 bytes.
 */
package gg.zenvitix.jpscore.db.def.enums;

import gg.zenvitix.jpscore.db.def.AbstFieldDef;
import gg.zenvitix.jpscore.define.exception.JpsException;

import pro.eng.yui.yuiframe.YuiFrame;

/**
 * @detail
 * DBからはTinyint(bit 0,1)でが取得される Object -> ON/OFFのbool値
 */
public final class IsOnline extends AbstFieldDef<IsOnline.Status> {
	private final Status status;

	@Override
	public Status get() {return status;}
	/**
	 * Returns the bare constant name, such as "online", or "null" for a null wrapper.
	 */
	public static String get(IsOnline instance) {
		if(instance == null) return "null";
		return instance.get().name();
	}

	public static enum Status {
		/**
		 * Each constant carries the boolean that the static isOnline(Status) returns.
		 */
		online(true), offline(false);

		private final boolean value;
		private Status(boolean value) {this.value = value;}
		
		/** isOnline列挙値からbool値を取得 */
		public static boolean isOnline(IsOnline.Status isOnline) {return isOnline.value;}
		public static IsOnline.Status isOnline(boolean blnValue) {
			return blnValue ? online : offline;
		}
		/** 0or1をbyte型で変換して取得 */
		public static byte isOnlineAsNum(IsOnline.Status value) {return value == online ? (byte)1 : (byte)0;}
		
		@Override
		public String toString() {return YuiFrame.StringUtil.concat("{IsOnline:", name(), "}");}
	}

	public IsOnline(Boolean isOnline) {
		if(isOnline == null) {status = Status.offline;}
		else {status = Status.isOnline(isOnline.booleanValue());}
	}

	/**
	 * Only 0 and 1 are accepted, so for example 2 throws.
	 */
	public IsOnline(Integer tinyInt) {
		if(tinyInt == null) {status = Status.offline;}
		else if(tinyInt.intValue() == 0) {status = Status.offline;}
		else if(tinyInt.intValue() == 1) {status = Status.online;}
		else {
			throw new JpsException(
				new IllegalArgumentException(
					YuiFrame.StringUtil.concat("Online Status value must be 0or1 but was ", tinyInt.toString())
			));
		}
	}

	public IsOnline(IsOnline.Status status) {
		if(status == null) {this.status = Status.offline;}
		else {this.status = status;}
	}

	@Override
	public String toString() {
		// Uses name() rather than Status.toString, so the result is "{IsOnline:online}" without
		// nested braces.
		return YuiFrame.StringUtil.concat("{IsOnline:", get().name(), "}");
	}
}
