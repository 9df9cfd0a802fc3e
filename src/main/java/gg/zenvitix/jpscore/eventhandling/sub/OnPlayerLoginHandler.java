/*
 * Sets up a player's bank state on login and tells them about it. handleEvent only schedules an
 * asynchronous task and returns; that task opens an account with starting money if the player has
 * none, sends the current balance, and sums passbook movements since the player's last recorded
 * access, then schedules a main-thread task that reapplies the loan slowness through
 * OnEffectHandler.caller. A failed account creation is reported to the player and logged, and the
 * balance and passbook steps still run.
 */
package gg.zenvitix.jpscore.eventhandling.sub;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.api.JpsApiResponse;
import gg.zenvitix.jpscore.api.i.IJpsBankApi;
import gg.zenvitix.jpscore.api.io.PassBookRecord;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.def.SysNumValue;
import gg.zenvitix.jpscore.db.def.msystem.SystemKey;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.PassBookNote;
import gg.zenvitix.jpscore.db.query.Query_M_Player;
import gg.zenvitix.jpscore.db.query.Query_M_System;
import gg.zenvitix.jpscore.db.table.master.M_Player;
import gg.zenvitix.jpscore.define.JpsConst;
import gg.zenvitix.jpscore.define.exception.JpsBankException;
import gg.zenvitix.jpscore.define.exception.JpsException;
import gg.zenvitix.jpscore.economy.bank.JpsBankSystem;
import gg.zenvitix.jpscore.economy.bank.def.AccountId;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import java.math.BigDecimal;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Color;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.scheduler.BukkitRunnable;

import pro.eng.yui.yuiframe.YuiFrame;
import pro.eng.yui.yuiframe.utils.IDateUtil;

/**
 * handler for player login.
 */
public class OnPlayerLoginHandler extends AbstPlayerActivity {

  private final PlayerLoginEvent handledEvent;
  /**
   * Computed once from the event's player in the constructor and used as the key for the account,
   * balance and passbook lookups.
   */
  private final PlayerUuidStr playerUuid;

  /**
   * constructor with event.
   * @param loginEvent target event for handler.
   */
  public OnPlayerLoginHandler(final PlayerLoginEvent loginEvent) {
    super(loginEvent);
    this.handledEvent = loginEvent;
    this.playerUuid = new PlayerUuidStr(handledEvent.getPlayer().getUniqueId());
  }

  @Override
  public void handleEvent() throws JpsException {
    // The database and bank calls run in this task off the main server thread, so the login event
    // is not held up by them.
    final BukkitRunnable runnable = new BukkitRunnable() {
      public void run() {
        // bank account check
        if (!isBankAccountExists()) {
          // A JpsBankException from opening the account or from giving starting money lands here;
          // the player sees its message and the task goes on to the balance message.
          try {
            JpsUtils.Logging.info("creating new player ",
                handledEvent.getPlayer().getName(), " account -->");
            initialAccount();
          } catch (JpsBankException bankE) {
            JpsUtils.SendMessage.send(handledEvent.getPlayer(), Component.text(bankE.getMessage()));
            JpsUtils.Logging.fail("*** FAILED to created new player account <-- ***");
            JpsUtils.Logging.fail(bankE);
          }
        }
        sendMsgCurrentAmount();
        echoPassbookInOfflineTime();
        // Reapplies the loan slowness on login, on the main thread, where potion effects change.
        new BukkitRunnable() {
          public void run() {
            OnEffectHandler.caller(handledEvent.getPlayer());
          }
        }.runTask(JpsCore.plugin());
      }
    };
    // handleEvent returns as soon as the task is queued, so nothing thrown inside the task reaches
    // handleEvent's caller.
    runnable.runTaskAsynchronously(JpsCore.plugin());
  }

  private boolean isBankAccountExists() {
    return JpsBankSystem.isPlayerOwnsAccount(playerUuid);
  }

  /**
   * echo current credential amount of holding account.
   */
  private void sendMsgCurrentAmount() {
    try {
      // The account id is looked up first and then its balance; any exception, including from
      // these lookups, is logged with its stack trace instead of propagating.
      final MoneyJp curAmt = JpsCore.API().JpsBankApi().currentCharge(
          JpsCore.API().JpsBankApi().getAccountId(playerUuid).get()).get();

      JpsUtils.SendMessage.send(
          handledEvent.getPlayer(),
          Component.text("現在の所持金：" + curAmt.toUnitString())
              .color(JpsUtils.Str.tc(Color.BLUE))
      );
    } catch (Exception e) {
      JpsUtils.Logging.warning(e);
      JpsUtils.Logging.warning(YuiFrame.CollectionUtil.toString(e.getStackTrace()));
    }
  }

  /**
   * when player have no account, create account.
   */
  private void initialAccount() throws JpsBankException {
    // Account creation comes before the starting money, which is then paid to the player by uuid.
    final AccountId createdAccount = openAccount();
    JpsUtils.Logging.fine("new user ", handledEvent.getPlayer().getName(),
        " has created account ", createdAccount.get());

    JpsUtils.SendMessage.send(handledEvent.getPlayer(),
        Component.text("JPSの資金口座を開設しました。")
            .color(JpsUtils.Str.tc(Color.GREEN))
    );

    giveInitMoney();
  }

  private AccountId openAccount() throws JpsBankException {
    return JpsBankSystem.createNewAccount(playerUuid);
  }

  /**
   * give initial money into the new created account.
   * the amount can be set with M_System table's AccountInitialAmount record's Numeric1.
   */
  private void giveInitMoney() throws JpsBankException {
    final Query_M_System qms = new Query_M_System();
    final SysNumValue initValue = qms.getSystemValueSeq1(
        SystemKey.AccountInitialAmount).numVal1;

    // intValue drops any fraction, so a stored 1000.9 becomes 1000.
    final MoneyJp initAmount = new MoneyJp(initValue.get().intValue());

    // The payment is recorded under the plugin's name with a fixed passbook note, and
    // AddableToDailyEarnAmount.NO is passed for it.
    final JpsApiResponse<Boolean> res = JpsCore.API().JpsBankApi().giveBySystem(
        new PlayerUuidStr(
            handledEvent.getPlayer().getUniqueId()), JpsConst.pluginName,
        initAmount,
        PassBookNote.instance("初期資金"),
        IJpsBankApi.AddableToDailyEarnAmount.NO);
    if (res.isSuccess()) {
      JpsUtils.SendMessage.send(handledEvent.getPlayer(), Component.text("初期資金を付与しました"));
    } else {
      // The failure message carries the error text and the current time so the player can report
      // it.
      JpsUtils.SendMessage.send(
          handledEvent.getPlayer(),
          Component.text("初期資金の付与に失敗しました。以下の情報を運営にご報告ください：")
              .append(Component.text(System.lineSeparator()))
              .append(Component.text(res.getException().getMessage()
                  + " "
                  + YuiFrame.DateUtil.toStr(YuiFrame.DateUtil.now(), IDateUtil.Formats.YMDHMS_slSpCr)))
              .color(JpsUtils.Str.tc(Color.RED)));
      JpsUtils.Logging.warning(res.getException());
      // Besides the message and warning, the failure is rethrown so initialAccount and the login
      // task see it.
      throw new JpsBankException(res.getException());
    }
  }

  /**
   * echo player login offline event amounts.
   */
  private void echoPassbookInOfflineTime() {
    final Query_M_Player qmp = new Query_M_Player();
    // The passbook window starts at the last_access time stored for this player in the player
    // master table.
    final M_Player latest = qmp.selectOne(playerUuid);

    final JpsApiResponse<List<PassBookRecord>> passbooks
        = JpsCore.API().JpsBankApi().passBookAfterDate(playerUuid,
            YuiFrame.DateUtil.toCal(latest.last_access));

    // A failed lookup or an empty list sends no notice at all.
    if (!passbooks.isSuccess()) {
      return;
    }

    if (YuiFrame.CollectionUtil.isEmpty(passbooks.get())) {
      return;
    }

    // Both totals start at zero and add each record's cash_in and cash_out: records (in 100, out
    // 0) and (in 0, out 30) give in 100, out 30.
    MoneyJp cashOut = new MoneyJp(BigDecimal.ZERO);
    MoneyJp cashIn = new MoneyJp(BigDecimal.ZERO);
    for (final PassBookRecord record : passbooks.get()) {
      cashOut = cashOut.add(record.cash_out());
      cashIn = cashIn.add(record.cash_in());
    }

    JpsUtils.SendMessage.send(handledEvent.getPlayer(),
        Component.text("== 入出金通知("
            + YuiFrame.DateUtil.toStr(latest.last_access, IDateUtil.Formats.YMDHMS_slSpCr)
            + "～ の合計) ==")
            .color(JpsUtils.Str.tc(Color.GREEN))
    );

    JpsUtils.SendMessage.send(handledEvent.getPlayer(),
        Component.text("入金合計：" + cashIn.toUnitString()
            + " | 出金合計：" + cashOut.toUnitString())
            .color(JpsUtils.Str.tc(Color.GREEN))
    );
  }

}
