/*
 * Charges a named player on behalf of the plugin itself. validate resolves the payer's name to a
 * UUID, parses the amount, joins any extra words into a passbook note and sets the receiving side
 * to the plugin name from JpsConst. runCommand submits the charge through tollBySystem, rethrows a
 * failed response, confirms to the sender and tries to tell the payer. Unlike Pay, the sender is
 * not either party to the transfer, and the note carries no name prefix.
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
import gg.zenvitix.jpscore.db.def.varchar.PluginName;
import gg.zenvitix.jpscore.db.query.Query_M_Player;
import gg.zenvitix.jpscore.define.JpsConst;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.math.BigDecimal;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

import pro.eng.yui.yuiframe.YuiFrame;

/**
 * jps bank op toll &ltplayer_name&gt &ltamount&gt [message]<br/>
 *   * this command is for summon toll from player<br/>
 *   * command sender automatically load as pluginName
 */
public class Toll extends BankSubCommand {
    
    /**
     * Payer UUID, receiving plugin name, parsed amount and note, all set by validate for
     * runCommand.
     */
    PlayerUuidStr whoPays;
    PluginName pluginName;
    MoneyJp amount;
    PassBookNote note;
    
    /**
     * @param sender the sender
     */
    public Toll(CommandSender sender) {
        super(PermissionNode.JPS_BANK_OP_TOLL, sender);
    }
    
    @Override
    protected boolean validate(final String[] args) {
        if (YuiFrame.CollectionUtil.isEmpty(args) || args.length < 3) {
            throw new IllegalArgumentException("not enough params");
        }
        
        if (!ICommandWords.Word.is(args[0], ICommandWords.JpsBank.Toll)) throw new IllegalArgumentException(
            "wrong command body");
        
        String targetUser;
        String amountStr;
        
        try {
            targetUser = args[1];
            amountStr = args[2];
        } catch (final ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("required parameter is missing", e);
        }
        
        // Any failure while building the name or finding its UUID is reported as an unknown-player
        // error, with the cause kept.
        try {
            final PlayerName targetUserName = new PlayerName(targetUser);
            final Query_M_Player qmp = new Query_M_Player();
            this.whoPays = qmp.getPlayerUuidByName(targetUserName);
            
        } catch (final Exception e) {
            throw new IllegalArgumentException("no such player named \"" + targetUser + "\"", e);
        }
        
        try {
            // Only NumberFormatException from BigDecimal, for text like "ten", becomes the format
            // error; "50" or "12.5" parse.
            final BigDecimal amountLng = new BigDecimal(amountStr);
            this.amount = new MoneyJp(amountLng);
            
        } catch (final NumberFormatException e) {
            throw new IllegalArgumentException("pay amount format is wrong", e);
        }
        
        // Extra words are joined with single spaces, so trailing arguments entry and fee give the
        // note "entry fee"; with exactly three arguments the note is empty.
        StringBuilder noteTmp = new StringBuilder("");
        if (args.length > 3) {
            for (int idx = 3; idx < args.length; idx++) {
                if (idx != 3) {
                    noteTmp.append(" ");
                }
                noteTmp.append(args[idx]);
            }
        }
        this.note = PassBookNote.instance(noteTmp.toString());
        this.pluginName = JpsConst.pluginName;
        
        return true;
    }
    
    @Override
    protected void runCommand() {
        
        final JpsApiResponse<Boolean> apiResult = JpsCore.API().JpsBankApi().tollBySystem(whoPays, pluginName, amount,
            note);
        if (apiResult.isSuccess() == false) {
            throw apiResult.getException();
        }
        
        // The payer's name in the confirmation comes from a lookup by UUID, not from the argument
        // as typed.
        final TextComponent paidMessage = Component.text(
            YuiFrame.StringUtil.concat( //
                "You(System) tolled ", amount.toUnitString(), " from ",
                JpsUtils.Players.getPlayerNameByUuid(this.whoPays).get()));
        JpsUtils.SendMessage.send(getSender(), paidMessage);
        
        // The payer is told only the amount and the plugin name, not the note.
        final TextComponent receiveMessage = Component.text(
            YuiFrame.StringUtil.concat("You paid ", amount.toUnitString(), " to ", pluginName.get()));
        
        // the payer may be offline, so a failed notice is ignored
        try {
            JpsUtils.SendMessage.send(Bukkit.getPlayer(whoPays.getUid()), receiveMessage);
        } catch (final Exception e) {
        }
    }
}
