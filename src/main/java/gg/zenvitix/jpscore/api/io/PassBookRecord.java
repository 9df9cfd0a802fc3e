/*
 * Read-only view of one passbook row: account, timestamp, transaction id, note, amount in, amount
 * out and the resulting balance. The T_Passbook constructor fills it from a row, and the
 * no-argument constructor leaves every field null. toLogString joins the fields into one
 * human-readable line.
 */
package gg.zenvitix.jpscore.api.io;

import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.table.tran.T_Passbook;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.bank.def.TransactionId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.sql.Timestamp;

import pro.eng.yui.yuiframe.YuiFrame;
import pro.eng.yui.yuiframe.utils.IDateUtil;

public class PassBookRecord {
	
	public AccountId account_uuid() { return account_uuid; }
	public PlayerName playerName() {
		// When YuiFrame.StringUtil.isEmpty reports the stored name empty, this returns a
		// PlayerName made from an empty string instead, so callers and toLogString get a value
		// object. Both constructors store null here, so callers receive this fallback.
		return YuiFrame.StringUtil.isEmpty(playerName) ? PlayerName.instance("") : playerName;
	}
	public Timestamp datetime() { return datetime; }
	public TransactionId tran_id() { return tran_id; }
	public PassBookNote note() { return note; }
	public MoneyJp cash_in() { return cash_in; }
	public MoneyJp cash_out() { return cash_out; }
	public MoneyJp balance() { return balance; }

	private final AccountId account_uuid;
	private final PlayerName playerName;
	private final Timestamp datetime;
	private final TransactionId tran_id;
	private final PassBookNote note;
	private final MoneyJp cash_in;
	private final MoneyJp cash_out;
	private final MoneyJp balance;

	public PassBookRecord() {
		this.account_uuid = null;
		this.playerName = null;
		this.datetime = null;
		this.tran_id = null;
		this.note = null;
		this.cash_in = null;
		this.cash_out = null;
		this.balance = null;
	}

	public PassBookRecord(T_Passbook dto) {
		this.account_uuid = dto.account_uuid;
		this.playerName = null;
		this.datetime = dto.datetime;
		this.tran_id = dto.tran_id;
		this.note = dto.note;
		this.cash_in = dto.cash_in;
		this.cash_out = dto.cash_out;
		this.balance = dto.balance;
	}

	/**
	 * Builds "[datetime]【IN:cash_in,OUT:cash_out】playerName:note". It reads through the accessors,
	 * so the name fallback applies. StringBuilder.append(Object) writes "null" for an amount or
	 * note that is unset.
	 */
	public String toLogString() {
		StringBuilder sb = new StringBuilder();
		sb
		.append("[").append(YuiFrame.DateUtil.toStr(datetime(), IDateUtil.Formats.YMDHMS_slSpCr)).append("]")
		.append("【").append("IN:").append(cash_in()).append("," )
					 .append("OUT:").append(cash_out()).append("")
		.append("】").append(playerName())
		.append(":").append(note())
		;
		return sb.toString();
	}
}
