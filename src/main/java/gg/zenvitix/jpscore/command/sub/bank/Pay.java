/*
 * Transfers money from the sender to another named player through the bank API. validate parses
 * the recipient name, the amount and an optional free-text message. It sets the payer to the
 * sending player's UUID or, for any other sender, to the bank's system player, and builds the
 * passbook note. runCommand sends the payment, rethrows a failed response, confirms to the sender
 * and tries to notify the recipient. Input problems surface as IllegalArgumentException.
 */
package gg.zenvitix.jpscore.command.sub.bank;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.def.PermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.query.Query_M_Player;
import gg.zenvitix.jpscore.define.exception.JpsException;
import gg.zenvitix.jpscore.economy.bank.JpsBankSystem;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.math.BigDecimal;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pro.eng.yui.yuiframe.YuiFrame;

/**
 * a command how to pay money to other player
 */
public class Pay extends BankSubCommand {
    
    /**
     * Payer and recipient UUIDs, the recipient name as typed, the parsed amount and the finished
     * passbook note, all set by validate for runCommand.
     */
    PlayerUuidStr whoPays;
    PlayerUuidStr paysTo;
    PlayerName paysToNm;
    MoneyJp amount;
    PassBookNote message;
    
    /**
     * @param sender the sender
     */
    public Pay(CommandSender sender) {
        super(PermissionNode.JPS_BANK_PAY, sender);
    }
    
    @Override
    protected boolean validate(final String[] args) throws IllegalArgumentException {
        if (YuiFrame.CollectionUtil.isEmpty(args) || args.length < 3) {
            throw new IllegalArgumentException("not enough params");
        }
        
        if (!ICommandWords.Word.is(args[0], ICommandWords.JpsBank.Pay)) throw new IllegalArgumentException(
            "wrong command body");
        
        final String toUser = args[1];
        final String amountStr = args[2];
        // Words after the amount are joined with single spaces, so extra arguments thanks, a, lot
        // give the message "thanks a lot"; with no extra words the message is empty.
        StringBuilder msgTmp = new StringBuilder();
        if (args.length > 3) {
            for (int idx = 3; idx < args.length; idx++) {
                if (idx != 3) {
                    msgTmp.append(" ");
                }
                msgTmp.append(args[idx]);
            }
        }
        final String message = (msgTmp.toString());
        
        try {
            if (getSender() instanceof Player commandActor) {
                this.whoPays = new PlayerUuidStr(commandActor.getUniqueId());
            } else {
                this.whoPays = JpsBankSystem.systemPlayer;
            }
        } catch (final Exception e) {
            throw new IllegalArgumentException("system exception has occurred", e);
        }
        
        try {
            this.paysToNm = new PlayerName(toUser);
            final Query_M_Player qmp = new Query_M_Player();
            this.paysTo = qmp.getPlayerUuidByName(paysToNm);
            
        } catch (final Exception e) {
            throw new IllegalArgumentException("no such player named \"" + toUser + "\"", e);
        }
        
        // Compared after both UUIDs are resolved, so a player naming themselves is refused, and a
        // console sender is compared as the system player.
        if (whoPays.equals(paysTo)) {
            throw new IllegalArgumentException("you can NOT pay to your-self");
        }
        
        try {
            // BigDecimal takes forms such as "100", "1.5" or "1e3", while text like "abc" throws
            // NumberFormatException; only that exception is turned into the format error here.
            final BigDecimal amountLng = new BigDecimal(amountStr);
            this.amount = new MoneyJp(amountLng);
            
        } catch (final NumberFormatException e) {
            throw new IllegalArgumentException("pay amount format is wrong", e);
        }
        
        try {
            // The note is the payer's name, "==" and the message, so alice paying with "thanks"
            // records "alice==thanks". A JpsException caused by an IllegalArgumentException is
            // unwrapped so callers see that original error.
            this.message = PassBookNote.instance(JpsUtils.Players.getPlayerNameByUuid(this.whoPays).get() + "==" + message);
            return true;
        } catch (final JpsException e) {
            if (e.getCause() instanceof IllegalArgumentException iae) {
                throw iae;
            }
            throw new IllegalArgumentException(e);
        }
    }
    
    @Override
    protected void runCommand() {
        
        final JpsApiResponse<Boolean> apiResult = JpsCore.API().JpsBankApi().pay(whoPays, paysTo, amount, message);
        if (apiResult.isSuccess() == false) {
            throw apiResult.getException();
        }
        
        final TextComponent paidMessage = Component.text(
            YuiFrame.StringUtil.concat("You paid ", amount.toUnitString(), " to ", paysToNm.get()));
        JpsUtils.SendMessage.send(getSender(), paidMessage);
        
        // message.get() is the full note, so the recipient would read "You received ... from alice
        // : alice==thanks".
        final TextComponent receiveMessage = Component.text(
            YuiFrame.StringUtil.concat( //
                "You received ", amount.toUnitString(), " from ",
                JpsUtils.Players.getPlayerNameByUuid(this.whoPays).get(), " : ", message.get()));
        
        // the receiver may be offline, so a failed notice is ignored
        try {
            JpsUtils.SendMessage.send(Bukkit.getPlayer(paysTo.getUid()), receiveMessage);
        } catch (final Exception e) {
        }
    }
}
