/*
 * Shows a player's bank standing to the command sender. validate turns the optional name argument,
 * or the sender's own name, into a player UUID and a bank account ID. runCommand then asks the
 * bank API for the account balance, the loan balance and the loan-out balance. runCommand reads
 * only the fields that validate fills, so validate has to succeed first. The balance line is
 * always sent, each loan line only for a nonzero amount, and a failed API response is rethrown as
 * its exception, which stops the remaining output.
 */
package gg.zenvitix.jpscore.command.sub.bank;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.def.PermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.strChar.UserUuid;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.query.Query_M_Player;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;

import pro.eng.yui.yuiframe.YuiFrame;

/**
 * jps bank money player
 */
public class Money extends BankSubCommand {
    
    /**
     * Filled by validate: the resolved UUID, the name used to find it, and the bank account ID
     * tied to that UUID.
     */
    private UserUuid whoShown;
    private PlayerName whoShownName;
    private AccountId accountId;
    
    public Money(CommandSender sender) {
        super(PermissionNode.JPS_BANK_MONEY, sender);
    }
    
    @Override
    protected boolean validate(final String[] args) {
        if (YuiFrame.CollectionUtil.isEmpty(args) || args.length < 1) {
            throw new IllegalArgumentException("not enough params");
        }
        
        if (!ICommandWords.Word.is(args[0], ICommandWords.JpsBank.Money)) throw new IllegalArgumentException(
            "wrong command body");
        
        final String whoToShow;
        // With just the subcommand word, the sender's own name is used; a second argument names
        // another player instead.
        if (args.length > 1) {
            whoToShow = args[1];
        } else {
            whoToShow = getSender().getName();
        }
        
        // Any failure while building the name, looking up the UUID or fetching the account ID is
        // reported as the same unknown-player error, with the original exception kept as its
        // cause.
        try {
            this.whoShownName = new PlayerName(whoToShow);
            final Query_M_Player qmp = new Query_M_Player();
            this.whoShown = qmp.getPlayerUuidByName(whoShownName);
            this.accountId = JpsCore.API().JpsBankApi().getAccountId(this.whoShown).get();
            return true;
            
        } catch (final Exception e) {
            throw new IllegalArgumentException("no such player named \"" + whoToShow + "\"", e);
        }
    }
    
    @Override
    protected void runCommand() {
        // The balance is looked up by account ID, while both loan queries below are keyed by a
        // PlayerUuidStr built from the same UUID.
        JpsApiResponse<MoneyJp> apiResult = JpsCore.API().JpsBankApi().currentCharge(this.accountId);
        if (apiResult.isSuccess() == false) {
            throw apiResult.getException();
        }
        
        // show money
        JpsUtils.SendMessage.send(getSender(), Component.text(YuiFrame.StringUtil.concat(whoShownName.get(),
            " の所持金： ", apiResult.get().toUnitString())));
        
        // show loan balance if exists
        apiResult = JpsCore.API().JpsBankApi().currentLoanAmount(new PlayerUuidStr(whoShown.getUid()));
        if (apiResult.isSuccess() == false) {
            throw apiResult.getException();
        }
        
        MoneyJp loanBalance = apiResult.get();
        if (loanBalance.isZero() == false) {
            JpsUtils.SendMessage.send(getSender(),
                Component.text(YuiFrame.StringUtil.concat(whoShownName.get(), " の借入金： ",
                    loanBalance.toUnitString())));
        }
        
        // show loan out balance if exists
        apiResult = JpsCore.API().JpsBankApi().currentLoanOutAmount(new PlayerUuidStr(whoShown.getUid()));
        if (apiResult.isSuccess() == false) {
            throw apiResult.getException();
        }
        
        MoneyJp loanOutBalance = apiResult.get();
        if (loanOutBalance.isZero() == false) {
            JpsUtils.SendMessage.send(getSender(),
                Component.text(YuiFrame.StringUtil.concat(whoShownName.get(), " の貸付金： ",
                    loanOutBalance.toUnitString())));
        }
    }
}
