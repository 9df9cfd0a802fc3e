/*
 * Implements the loan command for in-game players. validate parses "loan in <amount>" or "loan
 * return <amount>", plus an optional player name, into fields. runCommand borrows from or repays
 * the bank through the bank API for the three-argument form, messages the player and calls
 * OnEffectHandler.caller. The four-argument form passes validation, but runCommand rejects it with
 * JpsBankException.
 */
package gg.zenvitix.jpscore.command.sub.bank;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.def.PermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.query.Query_M_Account;
import gg.zenvitix.jpscore.db.query.Query_M_Player;
import gg.zenvitix.jpscore.define.exception.JpsBankException;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;
import gg.zenvitix.jpscore.define.exception.JpsException;
import gg.zenvitix.jpscore.economy.bank.JpsBankSystem;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;
import gg.zenvitix.jpscore.eventhandling.sub.OnEffectHandler;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pro.eng.yui.yuiframe.YuiFrame;

public class Loan
extends BankSubCommand {

	private Player cmdExecutor;
	private boolean isLoanIn;
	/**
	 * True when exactly three arguments were given, which selects the bank branch in runCommand.
	 */
	private boolean isBank;
	private MoneyJp amount;
	private PlayerUuidStr loanOutPlayerUid;
	
	
	public Loan(CommandSender sender) {
		super(PermissionNode.JPS_BANK_LOAN, sender);
	}

	@Override
	protected boolean validate(String[] args) {
		if(! ICommandWords.Word.is(args[0],ICommandWords.JpsBank.Loan)) {
			throw new IllegalArgumentException("wrong command body");
		}
		
		if( getSender() instanceof Player) {
		}else {
			// This is thrown after the command word check but before the cast below, which would
			// otherwise fail for a console or any other non-player sender.
			throw new JpsException("this command is runnable only by in-game player");
		}
		cmdExecutor = (Player)getSender();

		// Checked before any argument past the command word is read, so a disallowed server
		// rejects even incomplete input.
		if(! JpsBankSystem.isTranA_allowedServer()) {
			throw new IllegalArgumentException("not allowed"
					+ " to execute this command in your world");
		}
		
		if(args.length == 1) {
			throw new IllegalArgumentException("missing function keyword");
		}
		
		if(YuiFrame.StringUtil.eq(args[1], ICommandWords.JpsBank.Loan_In)) {
			isLoanIn = true;
		}else if(YuiFrame.StringUtil.eq(args[1], ICommandWords.JpsBank.Loan_Rtn)){
			isLoanIn = false;
		}else {
			throw new IllegalArgumentException("not supported keyword");
		}
		
		if(args.length == 2) {
			throw new IllegalArgumentException("missing amount");
		}
		
		// Three arguments select the bank and four name a player in args[3]. More than four are
		// refused at the end, but only after the name lookup has run.
		isBank = (args.length == 3);
		
		try {
			// Zero or negative amounts are turned into NumberFormatException so they share the
			// parse-failure path; "0" and "abc" both end as IllegalArgumentException.
			double amountDbl = Double.parseDouble(args[2]);
			amount = new MoneyJp(amountDbl);
			if(amount.doubleValue() <= 0) {
				throw new NumberFormatException("must bigger than 0");
			}
		}catch(NumberFormatException nfe) {
			throw new IllegalArgumentException(nfe);
		}
		
		if(isBank) {
		}else {
			PlayerName name = PlayerName.instance(args[3]);
			// Only JpsDbRecordNotFoundException becomes an unknown-name message; other lookup
			// failures pass through unchanged.
			try {
				Query_M_Player qmp = new Query_M_Player();
				loanOutPlayerUid = qmp.getPlayerUuidByName(name);
				
			}catch(JpsDbRecordNotFoundException e) {
				throw new IllegalArgumentException(
					 "the player name \"" 
					+ name.get()
					+ "\" not found on this server"
				);
			}
		}
		if(args.length > 4) {
			throw new IllegalArgumentException("input parameter not matched.");
		}
		return true;
	}

	@SuppressWarnings("unused")
	@Override
	protected void runCommand() {
		Query_M_Account qma = new Query_M_Account();
		// The account is looked up before the branch, so this query also runs for the unsupported
		// player form.
		AccountId playerAccount 
			= qma.getAccountIdByPlayer( PlayerUuidStr.instance(cmdExecutor) );
		
		if(isBank) {
			if(isLoanIn) {
				JpsApiResponse<Boolean> apiRes
				 = JpsCore.API().JpsBankApi().loanMakeFromBank(playerAccount, amount);
				if(apiRes.isSuccess()) {
				}else {
					// On failure the response's exception is rethrown, which skips the message and
					// OnEffectHandler.caller. SubCommand.run then reports it.
					throw apiRes.getException();
				}
				// The Japanese message tells the player they borrowed the amount from the bank
				// named by JpsBankSystem.bankName.
				JpsUtils.SendMessage.send(cmdExecutor, Component.text(
						YuiFrame.StringUtil.concat(
								"あなたは、"
							,JpsBankSystem.bankName.get()
							,"から、"
							,amount.toUnitString()
							,"借り入れました"
						)
					));
			}else {
				JpsApiResponse<Boolean> apiRes
				 = JpsCore.API().JpsBankApi().loanReturnToBank(playerAccount, amount);
				if(apiRes.isSuccess()) {
				}else {
					throw apiRes.getException();
				}
				// Tells the player they repaid the amount to that bank.
				JpsUtils.SendMessage.send(cmdExecutor, Component.text(
						YuiFrame.StringUtil.concat(
								"あなたは、"
							,JpsBankSystem.bankName.get()
							,"に、"
							,amount.toUnitString()
							,"返済しました"
						)
					));
			}
		}else {
				throw new JpsBankException("this operation not supported");
		}
		// Reached only after a successful borrow or repay.
		OnEffectHandler.caller(cmdExecutor);
	}
}
