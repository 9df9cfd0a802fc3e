/*
 * Marks an IPv6 address as an origin address; construction and validation come from Ipv6, and it
 * differs only in hashing and equality.
 */
package gg.zenvitix.jpscore.db.def.varchar;

import java.net.Inet6Address;

public final class OriginV6Address extends Ipv6 {

    public OriginV6Address(String value) {
        super(value);
    }

    public OriginV6Address(Inet6Address v6Address) {
        super(v6Address);
    }

    public static OriginV6Address instance(String value) {
        return new OriginV6Address(value);
    }

    @Override
    public int hashCode() {
        // Gives 29 * 39 + val.hashCode(), that is 1131 plus the text's hash.
        int hash = 29;
        int key = cIpv6;
        hash = hash * key + val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Only matches another OriginV6Address, as Ipv6.equals matches only an Ipv6.
        if (obj instanceof OriginV6Address v6Adr) {
            // Binds to DbVarchar.equals(DbVarchar), comparing the stored texts.
            return super.equals(v6Adr);
        }
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
