/*
 * Applies slowness to a player with an outstanding bank loan, scaled by the loan size, and clears
 * it once the loan is gone. One constructor takes a potion-effect event and the other a respawn
 * event, leaving the other field null; handleEvent picks its path from whichever is set. caller
 * builds an instance with both fields null and calls setEffect directly, outside event handling.
 */
package gg.zenvitix.jpscore.eventhandling.sub;

import gg.zenvitix.jpscore.JpsCore;
import gg.zenvitix.jpscore.db.def.strChar.PlayerUuidStr;
import gg.zenvitix.jpscore.define.JpsConst;
import gg.zenvitix.jpscore.define.exception.JpsException;
import gg.zenvitix.jpscore.economy.bank.JpsBankSystem;
import gg.zenvitix.jpscore.economy.def.MoneyJp;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class OnEffectHandler implements IEventHandler {
  private final EntityEvent handledEntityEvent;
  private final PlayerEvent handledPlayerEvent;

  public OnEffectHandler(final EntityPotionEffectEvent event) {
    this.handledEntityEvent = event;
    this.handledPlayerEvent = null;
  }

  public OnEffectHandler(final PlayerRespawnEvent event) {
    this.handledEntityEvent = null;
    this.handledPlayerEvent = event;
  }

  /**
   * workaround method for set effect.
   * this method is not determined.
   * @param player player for set effect.
   */
  public static void caller(final Player player) {
    final OnEffectHandler instance = new OnEffectHandler((PlayerRespawnEvent) null);
    instance.setEffect(player);
  }

  @Override
  public void handleEvent() throws JpsException {
    // ignore monster affect event
    if (handledEntityEvent != null && !(handledEntityEvent.getEntity() instanceof Player)) {
      return;
    }

    if (handledEntityEvent != null
        && handledEntityEvent instanceof EntityPotionEffectEvent potionEvent) {
      // ignore plugin's event
      if (potionEvent.getCause().equals(EntityPotionEffectEvent.Cause.PLUGIN)) {
        // Effect changes made by plugins, including this class's own add and remove calls, arrive
        // with cause PLUGIN, so returning here keeps setEffect from re-running on its own changes.
        return;
      }
      // if player death, keep the effect instead of removing it.
      if (potionEvent.getCause().equals(EntityPotionEffectEvent.Cause.DEATH)) {
        potionEvent.setCancelled(true);
        return;
      }
      setEffect((Player) handledEntityEvent.getEntity());
    } else if (handledPlayerEvent != null && handledPlayerEvent instanceof PlayerRespawnEvent) {
      setEffect(handledPlayerEvent.getPlayer());
    } else {
      // Given the constructors, this branch is reached only when both fields are null, so the
      // message names "undefined".
      final String eventName = (handledEntityEvent != null)
          ? handledEntityEvent.getEventName()
          : (handledPlayerEvent != null)
              ? handledPlayerEvent.getEventName()
              : "undefined";
      throw new JpsException("handled event is not supported : " + eventName);
    }
  }

  /**
   * set transportation slowness effect to target player.
   * the effect will deactivate when all loan debts were repaid.
   * @param tgtPly target player for set effect.
   */
  private void setEffect(final Player tgtPly) {
    if (!JpsBankSystem.isTranA_allowedServer()) {
      return;
    }
    // Any existing slowness is removed first, whatever its source, so a repaid loan leaves the
    // player without it and a new level replaces the old one.
    if (tgtPly.getPotionEffect(PotionEffectType.SLOW) != null) {
      // slowness effect remover.
      tgtPly.removePotionEffect(PotionEffectType.SLOW);
    }

    final MoneyJp loanAmount;
    loanAmount = JpsCore.API().JpsBankApi().currentLoanAmount(
        PlayerUuidStr.instance(tgtPly)).get();
    if (loanAmount.isZero()) {
      return;
    }

    // One level per full 1000 of the loan's major value, less one, clamped at 0: a loan of 3500
    // gives 3 - 1 = 2, a loan of 500 gives -1 and so 0.
    int effectLevel = loanAmount.majorValue().intValue() / 1000 - 1;

    if (effectLevel < 0) {
      effectLevel = 0;
    }

    // Duration grows with the level: level 2 lasts 3 * 10 * TPS ticks, i.e. 30 seconds; the two
    // false flags make it non-ambient and hide its particles.
    int effectTime = (effectLevel + 1) * 10 * JpsConst.TPS;
    final PotionEffect slowness = new PotionEffect(
        PotionEffectType.SLOW, effectTime, effectLevel, false, false);
    tgtPly.addPotionEffect(slowness);
  }
}
