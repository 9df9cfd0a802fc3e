/*
 * Builds the plugin's permission nodes as constants by joining command words with dots. It relies
 * on Word.toString returning the lowercased word.
 */
package gg.zenvitix.jpscore.command.def;

public final class PermissionNode implements IPermissionNode {
	private PermissionNode() {}
	private static final String OP = "op.";  
	
	/**
	 * Resolves to "jps.", so JPS_HELP becomes "jps.help" and JPS_ACCESS_LOG becomes
	 * "jps.accesslog".
	 */
	public static final String JPS = ICommandWords.Jps.JPS + ".";   
	public static final Node   	JPS_HELP		= new Node(JPS + ICommandWords.Jps.Help);
	public static final Node	JPS_ACCESS_LOG	= new Node(JPS + ICommandWords.Jps.AccessLog);	
	
	private static final String 
	   JPS_BANK = ICommandWords.JpsBank.JpsBank + "."
	;
	
	/**
	 * Plain bank nodes read "jpsbank.<word>", e.g. "jpsbank.money". The give and toll nodes insert
	 * OP, giving "jpsbank.op.give" and "jpsbank.op.toll".
	 */
	public static final Node 
	    JPS_BANK_HELP			= new Node(JPS_BANK + ICommandWords.JpsBank.Help)
	  , JPS_BANK_LOAN			= new Node(JPS_BANK + ICommandWords.JpsBank.Loan)  
    , JPS_BANK_MONEY		= new Node(JPS_BANK + ICommandWords.JpsBank.Money)
    , JPS_BANK_PAY			= new Node(JPS_BANK + ICommandWords.JpsBank.Pay) 
    , JPS_BANK_PASSBOOK		= new Node(JPS_BANK + ICommandWords.JpsBank.PassBook)  
    , JPS_BANK_RANK			= new Node(JPS_BANK + ICommandWords.JpsBank.Rank)  
    , JPS_BANK_TOWN_RANK	= new Node(JPS_BANK + ICommandWords.JpsBank.TownRank)
    , JPS_BANK_OP_GIVE		= new Node(JPS_BANK + OP + ICommandWords.JpsBank.Give)  
    , JPS_BANK_OP_TOLL	= new Node(JPS_BANK + OP + ICommandWords.JpsBank.Toll)  
    ;
	
}
