/*
 * Holds an error code and message pair that ErrCdAndMsg sets together; both getters return null
 * until that call.
 */
package gg.zenvitix.jpscore.db.def;

import gg.zenvitix.jpscore.db.def.strChar.DbChar;
import gg.zenvitix.jpscore.db.def.varchar.DbVarchar;

import pro.eng.yui.yuiframe.YuiFrame;

public class FuncOnErrInfo {
	///ctor///
	public FuncOnErrInfo(){}

	///field///
	private OnErrCd errCd;
	/**
	 * Code and message wrapper classes are nested below and also usable on their own.
	 */
	private OnErrMsg errMsg;

	///property///
	public OnErrCd getErrCd() {return errCd;}

	public OnErrMsg getErrMsg() {return errMsg;}
	
	public void ErrCdAndMsg(OnErrCd code, OnErrMsg message) {
		errCd = code;
		errMsg = message;
	}

	///nested///
	/** 汎用エラー コードを固定長にする用 */
	public static class OnErrCd extends DbChar {
		/**
		 * The code is passed to DbChar with 5 as its second argument; the class comment calls this
		 * fixed length.
		 */
		public OnErrCd(String value) {super(value, 5);}

		@Override
		public String toString() {return YuiFrame.StringUtil.concat("{FuncOnErrInfo$onErrCd:", get(), "}");}
	}

	/** 汎用エラー メッセージ 可変長 */
	public static class OnErrMsg extends DbVarchar {
		/**
		 * The message is passed to DbVarchar with 50 as its second argument; the class comment
		 * calls this variable length.
		 */
		public OnErrMsg(String value) {super(value, 50);}

		@Override
		public String toString() {return YuiFrame.StringUtil.concat("{FuncOnErrInfo$OnErrMsg:", get(), "}");}

		public static OnErrMsg instance(String value) {return new OnErrMsg(value);}
	}
}
