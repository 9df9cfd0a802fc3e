/*
 * Handles the bank town-ranking subcommand. validate turns the arguments into a view style and a
 * view argument, and runCommand prints a header and then shows either a paged top ranking or the
 * ranking around one town. validate must run first, since runCommand switches on the style it
 * sets. Town matching goes through getAllTownNameList, which queries town names for the given
 * text.
 */
package gg.zenvitix.jpscore.command.sub.bank;

import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.def.PermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.varchar.TownName;
import gg.zenvitix.jpscore.db.query.Query_M_Town;
import gg.zenvitix.jpscore.db.query.Query_V_Account;
import gg.zenvitix.jpscore.db.query.dto.VAccountRankResult;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.Style;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Color;
import org.bukkit.command.CommandSender;

import pro.eng.yui.yuiframe.YuiFrame;

public class TownRank extends AbstRankCommand {
    /**
     * TOP_RANK shows a page of the overall ranking and TOWN_RANK shows the entries around a single
     * town.
     */
    private enum ViewStyle {TOP_RANK, TOWN_RANK}

    public static final String TownyServerName = "towny-server";
    /**
     * This is null until validate sets it, and a switch on a null enum throws
     * NullPointerException.
     */
    private ViewStyle jobStyle;
    /**
     * This holds page-number text when jobStyle is TOP_RANK and the user's town text when it is
     * TOWN_RANK.
     */
    private String viewArg;

    /* ************************************************************************* *
        constructor
     * ************************************************************************* */
    public TownRank(CommandSender sender) {
        super(PermissionNode.JPS_BANK_TOWN_RANK, sender);
    }

    /* ************************************************************************* *
        SubCommand impl
     * ************************************************************************* */
    @Override
    protected boolean validate(String[] args) {
        // validate reads args[0] unconditionally, so it expects at least one argument, the
        // townRank word itself.
        if(ICommandWords.Word.is(args[0], ICommandWords.JpsBank.TownRank)) {
            // do nothing
        } else {
            throw new IllegalArgumentException("wrong command body");
        }
        // With no further argument the view defaults to page 1 of the top ranking.
        if(args.length == 1) {
            jobStyle = ViewStyle.TOP_RANK;
            viewArg = "1";
            return true;
        }
        // A numeric second argument is a page number, so "3" shows page 3. The text is kept as
        // given and parsed again in showTopRank.
        try {
            Integer.parseInt(args[1]);
            jobStyle = ViewStyle.TOP_RANK;
            viewArg = args[1];
            return true;
        } catch (NumberFormatException nfe) {
            // not a page number, treat it as a town name
        }
        // Any non-numeric argument is looked up as a town. When nothing matches, the command falls
        // back to page 1 instead of failing.
        List<TownName> towns = getAllTownNameList(args[1]);
        if(YuiFrame.CollectionUtil.isEmpty(towns)) {
            jobStyle = ViewStyle.TOP_RANK;
            viewArg = "1";
            return true;
        }
        // Only an unambiguous match is accepted. If the text matches two towns, the command is
        // rejected.
        if(towns.size() == 1) {
            jobStyle = ViewStyle.TOWN_RANK;
            viewArg = args[1];
            return true;
        } else {
            throw new IllegalArgumentException("input parameter not matched.");
        }
    }

    @Override
    protected void runCommand() {
        JpsUtils.SendMessage.send(getSender(), Component.text("== Japan PvP Server == Town/Nation JP ranking").color(TextColor.color(Color.ORANGE.asRGB())));
        switch (jobStyle) {
            case TOP_RANK -> showTopRank();
            case TOWN_RANK -> showTownsRank();
        }
    }

    private void showTopRank() {
        Query_V_Account qva = new Query_V_Account();
        // viewArg either passed parseInt in validate or is the literal "1", so this parse
        // succeeds.
        List<VAccountRankResult> ranking = qva.getTownRankingByTop(Integer.parseInt(viewArg));
        ranking.forEach(super::sendRankingRowData);
        // The footer shows the command for viewing other pages and echoes the page just shown.
        JpsUtils.SendMessage.send(this.getSender(),
                Component.text("Show more.. ").color(TextColor.color(Color.ORANGE.asRGB()))
                .append(Component.text("/jpsbank townRank ").style(Style.style(TextDecoration.BOLD)).color(TextColor.color(Color.GREEN.asRGB())))
                .append(Component.text("(page-number)").style(Style.style(TextDecoration.ITALIC)).color(TextColor.color(Color.GREEN.asRGB())))
                .append(Component.text(" *current page is " + this.viewArg).color(TextColor.color(Color.ORANGE.asRGB())))
        );
    }
    private void showTownsRank() {
        Query_V_Account qva = new Query_V_Account();
        // The ranking is looked up by the user's original text, not by the TownName that validate
        // matched.
        List<VAccountRankResult> ranking = qva.getTownAroundRanking(TownName.instance(viewArg));
        ranking.forEach(super::sendRankingRowData);
    }



    /**
     * This is static, so it can be called without a command instance.
     */
    public static List<TownName> getAllTownNameList(String startsWith) {
        Query_M_Town qmt = new Query_M_Town();
        return qmt.selectTownNameList(TownName.instance(startsWith));
    }

}
