/*
 * Holds the fixed command vocabulary: each Word stores its text lowercased, and the nested Jps and
 * JpsBank interfaces expose words as constants. Sub commands match arguments against these
 * constants, and PermissionNode joins them into permission strings through toString. Message keeps
 * shared reply text.
 */
package gg.zenvitix.jpscore.command.def;

import gg.zenvitix.jpscore.core.JpsUtils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.Color;

import pro.eng.yui.yuiframe.YuiFrame;

public interface ICommandWords {
	
	final class Message {
		/**
		 * Red text that SubCommand.run sends when the sender lacks the sub command's node.
		 */
		public static final TextComponent PermissionError
		= Component.text("you don`t have permission")
		.color(JpsUtils.Str.tc(Color.RED));
	}
	
	final class Word {
		private final String w;
		public Word(String commandWord) {
			// The word is lowercased once here, so get, toString and every permission string built
			// from a Word are lowercase. A null word throws NullPointerException.
			w = commandWord.toLowerCase();
		}
		public static Word instance(String word) {
			return new Word(word);
		}
		public String get() {
			return w;
		}
		@Override
		public boolean equals(Object obj) {
			if(obj instanceof Word wd) {
				return YuiFrame.StringUtil.eqCase(wd.get(),w);
			}else {
				return false;
			}
		}
		public static boolean is(String str,Word w) {
			return new Word(str).equals(w);
		}
		@Override
		public String toString() {
			return get();
		}
	}
	
	interface Jps {
		Word 
		  JPS = Word.instance("jps")
		, AccessLog = Word.instance("accesslog")
		, Help = Word.instance("help")
		;
	}
	
	interface JpsBank {
		Word 
			JpsBank = Word.instance("jpsbank")
		  , JpsBankAlias = Word.instance("jb")
		  , Help = Word.instance("help")
		  , Loan = Word.instance("loan")
		  , Loan_In = Word.instance("in")
		  , Loan_Rtn = Word.instance("return")
		  , Pay = Word.instance("pay")
		  , PassBook = Word.instance("passbook")
		  , Rank = Word.instance("rank")
		  , TownRank = Word.instance("townrank")
		  , Rank_Me = Word.instance("me")
		  , Money = Word.instance("money")
		  , Give = Word.instance("give")
		  , Toll = Word.instance("toll")
		  ;
	}
}
