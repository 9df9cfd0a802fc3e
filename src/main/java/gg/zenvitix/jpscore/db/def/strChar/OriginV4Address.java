/*
 * Origin IPv4 address stored like Ipv4Address. The string constructor validates the address and
 * the Inet4Address constructor does not. It is equal only to another OriginV4Address with the same
 * stored text.
 */
package gg.zenvitix.jpscore.db.def.strChar;

import java.net.Inet4Address;

public final class OriginV4Address extends Ipv4Address {
    public OriginV4Address(String ipv4) {
        super(ipv4);
    }

    public OriginV4Address(Inet4Address ipv4) {
        super(ipv4);
    }

    public static OriginV4Address instance (String value) {
        return new OriginV4Address(value);
    }

    @Override
    public int hashCode ( ) {
        int hash = 37, key = 15;
        return hash * key
                + val.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OriginV4Address originAdr)
            return super.equals(originAdr);
        return false;
    }
}
