/*
 * Proxy IPv4 address. With only a string constructor, every instance goes through Ipv4Address's
 * pattern and range check, and it is equal only to another ProxyAddress.
 */
package gg.zenvitix.jpscore.db.def.strChar;

public final class ProxyAddress extends Ipv4Address {

    public ProxyAddress(String ipv4) {
        super(ipv4);
    }

    public static ProxyAddress instance (String value) {
        return new ProxyAddress(value);
    }

    @Override
    public int hashCode ( ) {
        int hash = 31, key = 15;
        return hash * key
                + val.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ProxyAddress pxAdr)
            return super.equals(pxAdr);
        return false;
    }
}
