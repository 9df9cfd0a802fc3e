/*
 * Wraps a session action type of connect, leave or closed, built from the enum constant or its
 * exact name. A null constant or an empty string throws IllegalArgumentException.
 */
package gg.zenvitix.jpscore.db.def.enums;

import gg.zenvitix.jpscore.db.def.AbstFieldDef;

import pro.eng.yui.yuiframe.YuiFrame;

/** セッション アクションType */
public final class SessionAction extends AbstFieldDef<SessionAction.ActionType> {

	private final ActionType action;

	@Override
	public ActionType get() {return action;}

	public static enum ActionType {
		 connect, leave, closed;
		@Override
		public String toString() {return YuiFrame.StringUtil.concat("{ActionType:", name(), "}");}
	}

	public SessionAction(ActionType action) {
		// A null action is reported as an IllegalArgumentException whose cause is a
		// NullPointerException.
		if(YuiFrame.ObjectUtil.isNull(action)) {throw new IllegalArgumentException(new NullPointerException());}
		this.action = action;
	}

	public SessionAction(String value) {
		if(YuiFrame.StringUtil.isEmpty(value)) {throw new IllegalArgumentException("param is empty");}
		
		// Enum.valueOf matches case-sensitively, so "Connect" or any unknown name throws
		// IllegalArgumentException here, before the switch.
		final ActionType action = Enum.valueOf(ActionType.class, value);
		switch (action) {
			case connect: this.action = ActionType.connect; break;
			case leave: this.action = ActionType.leave; break;
			case closed: this.action = ActionType.closed; break;
			default: throw new IllegalArgumentException("not in a enum ActionType value");
		}
	}

	@Override
	public String toString() {return YuiFrame.StringUtil.concat("{SessionAction:", get().name(), "}");}

}
