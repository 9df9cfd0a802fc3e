/* Stand-in for the Paper server API: a plain replacement holding only the members JPS-Core calls. */
package org.bukkit.potion;

public final class PotionEffectType {
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
