/*
 * IPv4 address for a node, with the same 15-character storage and validation as Ipv4Address.
 * Equality needs both sides to be NodeIpAddress, and the inherited class check then compares the
 * stored text.
 */
package gg.zenvitix.jpscore.db.def.strChar;

import java.net.Inet4Address;

public final class NodeIpAddress extends Ipv4Address {
    public NodeIpAddress(String ipv4) {
        super(ipv4);
    }

    public NodeIpAddress(Inet4Address ipv4) {
        super(ipv4);
    }

    public static NodeIpAddress instance (String value) {
        return new NodeIpAddress(value);
    }

    @Override
    public int hashCode ( ) {
        int hash = 37, key = 13;
        return hash * key
                + val.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NodeIpAddress nodeAdr)
            return super.equals(nodeAdr);
        return false;
    }
}
