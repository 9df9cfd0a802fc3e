/*
 * Prints the money ranking in one of three views, chosen from the optional second argument.
 * validate maps no argument or a number to a page of the top ranking, and the Rank_Me word to the
 * sender's own position. A name matching exactly one known player maps to that player's position.
 * runCommand prints a header and dispatches on the chosen view; rows go through the inherited
 * sendRankingRowData, and the queries come from Query_V_Account.
 */
package gg.zenvitix.jpscore.command.sub.bank;

import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.def.PermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.query.Query_V_Account;
import gg.zenvitix.jpscore.db.query.dto.VAccountRankResult;
import gg.zenvitix.jpscore.define.exception.JpsException;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.Style;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Color;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

import pro.eng.yui.yuiframe.YuiFrame;

/**
 * jps bank rank [page]
 */
public class Rank extends AbstRankCommand {
    
    /**
     * Which listing runCommand produces; viewArg holds the page number for TOP_RANK and a player
     * name for the other two.
     */
    private enum ViewStyle {
        TOP_RANK,
        MY_RANK,
        PLAYER_RANK
    }
    
    private ViewStyle jobStyle;
    private String viewArg;
    
    public Rank(CommandSender sender) {
        super(PermissionNode.JPS_BANK_RANK, sender);
    }
    
    @Override
    protected boolean validate(final String[] args) {
        if (!ICommandWords.Word.is(args[0], ICommandWords.JpsBank.Rank)) throw new IllegalArgumentException(
            "wrong command body");
        
        if (args.length == 1) {
            // default
            this.jobStyle = ViewStyle.TOP_RANK;
            this.viewArg = "1";
            return true;
        }
        
        try {
            // The parse only tests the argument; viewArg keeps the text and showTopRank parses it
            // again, so "3" shows page 3 while "3.5" falls through to the name checks.
            Integer.parseInt(args[1]);
            this.jobStyle = ViewStyle.TOP_RANK;
            this.viewArg = args[1];
            return true;
            
        } catch (final NumberFormatException e) {
            
            // my rank
            if (YuiFrame.StringUtil.eq(args[1], ICommandWords.JpsBank.Rank_Me)) {
                this.jobStyle = ViewStyle.MY_RANK;
                this.viewArg = getSender().getName();
                return true;
            }
            
            // Looks up known player names for the argument: no match falls back to page 1, one
            // match selects that player, and more than one is rejected.
            final List<PlayerName> player = JpsUtils.Players.getAllPlayerNameList(args[1]);
            
            // set default if such named people is none
            if (YuiFrame.CollectionUtil.isEmpty(player)) {
                this.jobStyle = ViewStyle.TOP_RANK;
                this.viewArg = "1";
                return true;
            }
            
            if (player.size() == 1) {
                this.jobStyle = ViewStyle.PLAYER_RANK;
                // viewArg keeps the argument as typed, not the name returned by the lookup.
                this.viewArg = args[1];
                return true;
            } else {
                throw new IllegalArgumentException("input parameter not matched.");
            }
        }
    }
    
    @Override
    protected void runCommand() {
        JpsUtils.SendMessage.send(getSender(),
            Component.text("== Japan PvP Server == JP ranking")
                .color(TextColor.color(Color.ORANGE.asRGB())));
        
        switch (this.jobStyle) {
        case MY_RANK -> showMyRank();
        case TOP_RANK -> showTopRank();
        case PLAYER_RANK -> showPlayersRank();
        default -> {
            // ignore
        }
        }
    }
    
    private void showTopRank() {
        final Query_V_Account qva = new Query_V_Account();
        // Passes the page number straight to the ranking query and prints each row in order; the
        // hint that follows repeats the page shown.
        final List<VAccountRankResult> ranking = qva.getRankingByTop(Integer.parseInt(viewArg));
        ranking.forEach(super::sendRankingRowData);
        
        JpsUtils.SendMessage.send(getSender(),
            Component.text("Show more.. ")
                .color(TextColor.color(Color.ORANGE.asRGB()))
                .append(Component.text("/jpsbank rank ")
                    .style(Style.style(TextDecoration.BOLD))
                    .color(TextColor.color(Color.GREEN.asRGB())))
                .append(Component.text("(page-number)")
                    .style(Style.style(TextDecoration.ITALIC))
                    .color(TextColor.color(Color.GREEN.asRGB())))
                .append(Component.text(" *current page is " + viewArg)
                    .color(TextColor.color(Color.ORANGE.asRGB()))));
    }
    
    private void showMyRank() {
        
        // Only a console sender is refused here, with a JpsException wrapping an
        // IllegalAccessException; other senders rank under their own name.
        if (getSender() instanceof ConsoleCommandSender) {
            throw new JpsException(new IllegalAccessException("this command can not run from console"));
        }
        
        this.viewArg = getSender().getName();
        showPlayersRank();
    }
    
    private void showPlayersRank() {
        final Query_V_Account qva = new Query_V_Account();
        // Fetches the rows around the named player's position rather than from the top, and prints
        // them in the same row format.
        final List<VAccountRankResult> ranking = qva.getPlayersAroundRanking(PlayerName.instance(this.viewArg));
        ranking.forEach(this::sendRankingRowData);
    }
    
}
