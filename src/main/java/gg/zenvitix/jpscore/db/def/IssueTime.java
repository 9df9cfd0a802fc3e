/*
 * Wraps an issue time as a Timestamp, built from a Date or a fourteen-digit yyyyMMddHHmmss string,
 * and renders the elapsed time up to a base time in three text styles. Each elapsed-time method
 * subtracts this time from the base, which defaults to now() truncated to whole seconds. It throws
 * if the result is negative and drops leftover milliseconds. toString emits the compact parse
 * format, so its output parses back through the String constructor.
 */
package gg.zenvitix.jpscore.db.def;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class IssueTime extends AbstFieldDef<Timestamp> {
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	private static final SimpleDateFormat readableFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	static {
		// Strict parsing: a field out of range, such as month 13, makes parse throw instead of
		// rolling into the next year.
		dateFormat.setLenient(false);
		readableFormat.setLenient(false);
	}
	protected final Timestamp val;

	@Override
	public Timestamp get() {return val;}

	public IssueTime(@NotNull Date value) {
		val = new Timestamp(value.getTime());
	}

	public IssueTime(@NotNull String time) {
		try {
			// Text that does not match the pattern surfaces as IllegalArgumentException wrapping
			// the ParseException.
			val = new Timestamp(dateFormat.parse(time).getTime());
		} catch(ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static IssueTime instance(Date value) {return new IssueTime(value);}

	/** 秒以下の切捨て 発行時間を現在時刻から取得 */
	public static IssueTime now() {return instance(new Date(System.currentTimeMillis()/1000 * 1000));}

	/** 基準時刻をIssueTime.now()として経過時間取得 */
	public String getPastTime() {return getPastTime(now());}
	/** IssueTime値からの経過時間を取得 */
	public String getPastTime(IssueTime base) {
		long diff = base.get().getTime() - get().getTime();
		if(diff < 0L) {throw new IllegalArgumentException("not a past time from base.");}
		long diffSecond = diff / 1000;
		// Without this early return the builder would stay empty, because every unit below is
		// zero.
		if(diffSecond == 0)return "0s";
		
		// Each unit is the remainder within the next larger unit, and weeks are unbounded. For
		// example, 694861 s splits into 1w 1d 1h 1m 1s, giving "1w1d1h1m1s".
		long second = diffSecond % 60;
		long minute = diffSecond / 60 % 60;
		long hour = diffSecond / 60 / 60 % 24;
		long day = diffSecond / 60 / 60 / 24 % 7;
		long week = diffSecond / 60 / 60 / 24 / 7;
		
		StringBuilder sb = new StringBuilder();
		// Zero units are skipped, so 3600 s gives "1h" rather than "1h0m0s".
		if (week > 0) sb.append(week).append("w");
		if(day > 0) sb.append(day).append("d");
		if(hour > 0) sb.append(hour).append("h");
		if(minute > 0) sb.append(minute).append("m");
		if(second > 0) sb.append(second).append("s");

		return sb.toString();
	}

	/** 
	 * **時**分秒で表記
	 */
	public String getPastTimeShort() {return getPastTimeShort(now());}

	/** 
	 * **時**分秒で表記<br>
	 * 最大の時間を識別可能な時間で表示
	 * 秒 - 分 - 時間 - 日
	 * 		2分34秒
	 * 		3.44時間
	 */
	public String getPastTimeShort(IssueTime base) {
		long diff = base.get().getTime() - get().getTime();
		if(diff < 0L) {throw new IllegalArgumentException("not a past time from base.");}
		// Milliseconds are cut off, so 59999 ms counts as 59 s and returns "59s".
		long diffSecond = diff / 1000;

		// 60秒以未満
		if(diffSecond < 60) {
			return diffSecond + "s";
		} 
		
		// 一時間未満 2分4秒
		if(diffSecond < 3600) {
			// For example, 124 s gives "2m4s", and 120 s gives just "2m".
			int minute = (int)(diffSecond / 60);
			int second = (int)(diffSecond % 60);
			if(second == 0) return minute + "m";
			return minute + "m" + second + "s";
		}

		/* 一時間以上 - 一日未満 */
		if(diffSecond < 86400) {
			// 一時間以上 - 一日未満の経過時間
			// Truncated, not rounded, with both decimals kept: 5400 s gives "1.50h" and 12345 s
			// gives "3.42h".
			BigDecimal hour = BigDecimal.valueOf(diffSecond).divide(BigDecimal.valueOf(60 * 60), 2, RoundingMode.DOWN);
			return hour.toPlainString() + "h";
		}
		
		/* 一日以上 */
		// 129600 s gives "1.50d"; days are not folded into weeks here.
		BigDecimal day = BigDecimal.valueOf(diffSecond).divide(BigDecimal.valueOf(60 * 60 * 24), 2, RoundingMode.DOWN);
		return day.toPlainString() + "d";
	}


	public String getPastTimeParamFormat() {return getPastTimeParamFormat(now());}
	/** 
	 * 分→時間→日 の順で識別可能な時間で表示
	 * 前項の時間の値が0の時は値を表示しない
	 */
	public String getPastTimeParamFormat(IssueTime base) {
		long diff = base.get().getTime() - get().getTime();
		if(diff < 0L) {throw new IllegalArgumentException("not a past time from base.");}
		// Seconds are never shown here; a result under one minute returns "1m" below.
		long diffSecond = diff / 1000;

		// Days are unbounded, and hours and minutes are remainders, so 90061 s gives "1d1h1m" and
		// 86400 s gives "1d".
		long day = diffSecond / 60 / 60 / 24;
		long hour = (diffSecond / 60 / 60) % 24;
		long minute = (diffSecond / 60) % 60;

		// 1分未満は1mとして扱う
		if(diffSecond < 60L) {return "1m";}

		return (
			(day > 0 ? day + "d" : "") +
			(hour > 0 ? hour + "h" : "") +
			(minute > 0 ? (minute + "m"): ""));
	}

	@Override
	public int hashCode() {
		int hash = 27;
		final int key = 11;
		hash = hash * key + val.hashCode();
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj instanceof IssueTime objTs && val.equals(objTs.val)) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// Uses the same yyyyMMddHHmmss pattern that the String constructor parses.
		return dateFormat.format(get());
	}

	public String toStringReadable() {
		return readableFormat.format(get());
	}
}
