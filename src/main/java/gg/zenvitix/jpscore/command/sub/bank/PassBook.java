/*
 * Gives the sender their bank passbook. A player sender receives a written book listing their own
 * transaction records, while any other sender sees the bank system player's records as chat lines.
 * validate picks the owner and the output form, and requires a free inventory slot for players.
 * runCommand fetches the owner's records from the bank API and hands them to one of the two
 * writers. The book writer lays each record out as a dated name line plus an in : out line, and
 * packs records into pages by an estimated line count.
 */
package gg.zenvitix.jpscore.command.sub.bank;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.api.io.PassBookRecord;
import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.def.PermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.economy.bank.JpsBankSystem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

import pro.eng.yui.yuiframe.YuiFrame;
import pro.eng.yui.yuiframe.utils.IDateUtil;

public class PassBook extends BankSubCommand {
    
    /**
     * Most records listed in chat; the book has no such cap apart from its page limit.
     */
    private static final int showCnt = 10;
    /**
     * Lines per book page; a page is closed once the running estimate reaches bookLineCnt - 1 =
     * 12.
     */
    private static final int bookLineCnt = 13;
    private PlayerUuidStr owner;
    private boolean giveBookItem;
    
    public PassBook(CommandSender sender) {
        super(PermissionNode.JPS_BANK_PASSBOOK, sender);
    }
    
    @Override
    protected boolean validate(String[] args) {
        
        if (!ICommandWords.Word.is(args[0], ICommandWords.JpsBank.PassBook)) throw new IllegalArgumentException(
            "wrong command body");
        
        // A player owns the book and gets it as an item, so a full inventory fails here, before
        // any records are fetched.
        if (getSender() instanceof Player p) {
            if (JpsUtils.Players.hasEmptySlotAtInventory(p) == false) {
                throw new IllegalArgumentException("your inventory is full, so that unable to give you a passbook");
            }
            
            this.owner = new PlayerUuidStr(p.getUniqueId());
            this.giveBookItem = true;
            
        } else {
            // Senders that are not players, such as the console, get the system player's records
            // as messages instead of an item.
            this.owner = JpsBankSystem.systemPlayer;
            this.giveBookItem = false;
        }
        
        return true;
    }
    
    @Override
    protected void runCommand() {
        final List<PassBookRecord> records = JpsCore.API().JpsBankApi().passBook(this.owner).get();
        if (giveBookItem) {
            givePassBookItem(records);
        } else {
            showAsMessage(records);
        }
    }
    
    private void givePassBookItem(final List<PassBookRecord> records) {
        final ItemStack writtenBook = new ItemStack(Material.WRITTEN_BOOK);
        final BookMeta bookMeta = (BookMeta) writtenBook.getItemMeta();
        // The title carries the sender's name, the author is the bank name, and the lore holds the
        // time the book was made.
        bookMeta.setTitle("通帳(" + getSender().getName() + ")");
        bookMeta.setAuthor(JpsBankSystem.bankName.get());
        final TextComponent meta = Component.text(
            YuiFrame.DateUtil.toStr(Calendar.getInstance(), IDateUtil.Formats.YMDHMS_slSpCr));
        final List<String> metaStrList = new ArrayList<>();
        metaStrList.add(JpsUtils.Str.convert(meta));
        bookMeta.setLore(metaStrList);
        
        final List<String> pageLines = new ArrayList<>();
        TextComponent recordTexts = Component.text("");
        TextComponent breakLine = Component.text("\n");
        int linesParPage = 0;
        for (final PassBookRecord record : records) {
            
            // TODO yyyy/mm/dd は都度生成しているのをなんとなく改善してみたい
            final String lineOne = YuiFrame.StringUtil.concat(
                YuiFrame.DateUtil.toStr(record.datetime(), IDateUtil.Formats.YMDHMS_slSpCr),
                record.playerName().get());
            recordTexts = recordTexts.append(Component.text(lineOne));
            
            // An amount that is null or zero is replaced by the record's note, so a deposit reads
            // "+<amount> : <note>" and a record with neither amount shows the note on both sides.
            final String cashInStr = (YuiFrame.ObjectUtil.isNull(record.cash_in())
                || record.cash_in().isZero()) //
                                                                                 ? PassBookNote.get(record.note())
                                                                                 : ("+" + record.cash_in().toUnitString());
            
            final String cashOutStr = (YuiFrame.ObjectUtil.isNull(record.cash_out()) //
                || record.cash_out().isZero()) //
                                                                                  ? PassBookNote.get(record.note())
                                                                                  : ("-" + record.cash_out()
                                                                                      .toUnitString());
            
            // roughly count the extra lines a long entry wraps onto, at about 12 chars per line
            final String lineTwo = YuiFrame.StringUtil.concat(cashInStr, " : ", cashOutStr);
            final int lineCnt = lineTwo.length() / 12;
            
            recordTexts = recordTexts //
                .append(breakLine) //
                .append(Component.text(lineTwo)) //
                .append(breakLine);
            
            // The record's fixed line adds one, then the wrap estimate: a 30-character second line
            // adds 30 / 12 = 2, so four such records bring the count to 12 and close the page.
            linesParPage++;
            linesParPage += lineCnt;
            
            if (linesParPage < bookLineCnt - 1) {
                continue;
            }
            
            // pageLines holds one string at a time, so each addPage call adds exactly one page,
            // and the buffer and counter restart for the next one.
            pageLines.add(JpsUtils.Str.convert(recordTexts));
            bookMeta.addPage(pageLines.toArray(String[]::new));
            pageLines.clear();
            
            recordTexts = Component.text("");
            linesParPage = 0;
            // The check runs only after a page is added, so the loop stops once 21 pages exist and
            // later records are left out.
            if (bookMeta.getPageCount() > 20) {
                break;
            }
        }
        
        // Whatever text is left becomes the last page. An empty buffer, after the page-limit break
        // or a full last page, adds a page only to a book that has none.
        if (linesParPage > 0 || bookMeta.getPageCount() == 0) {
            pageLines.add(JpsUtils.Str.convert(recordTexts));
            bookMeta.addPage(pageLines.toArray(String[]::new));
        }
        
        writtenBook.setItemMeta(bookMeta);
        final Player p = (Player) getSender();
        // Inventory space is checked again at hand-out; if no slot is free, the book is not given
        // and no message is sent.
        if (JpsUtils.Players.hasEmptySlotAtInventory(p)) {
            p.getInventory().addItem(writtenBook);
        }
    }
    
    private void showAsMessage(final List<PassBookRecord> records) {
        JpsUtils.SendMessage.send(getSender(),
            Component.text("=== 直近の取引履歴 ===").color(JpsUtils.Str.tc(Color.BLUE)));
        
        // Prints at most the first ten records, in the order the API returned them, or fewer if
        // the list is shorter; an empty list prints just the header and footer.
        for (int idx = 0; idx < showCnt && idx < records.size(); idx++) {
            final PassBookRecord record = records.get(idx);
            JpsUtils.SendMessage.send(getSender(), Component.text(record.toLogString()));
        }
        
        JpsUtils.SendMessage.send(getSender(),
            Component.text("================").color(JpsUtils.Str.tc(Color.BLUE)));
    }
}
