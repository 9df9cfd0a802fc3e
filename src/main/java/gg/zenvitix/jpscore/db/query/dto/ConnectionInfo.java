/*
 * Holds one connection's proxy address together with its IPv4 and IPv6 origin addresses as public
 * fields, and renders all three in a single labelled text line.
 */
package gg.zenvitix.jpscore.db.query.dto;

import gg.zenvitix.jpscore.db.def.strChar.OriginV4Address;
import gg.zenvitix.jpscore.db.def.strChar.ProxyAddress;
import gg.zenvitix.jpscore.db.def.varchar.OriginV6Address;

import pro.eng.yui.yuiframe.YuiFrame;

public class ConnectionInfo {
    public ProxyAddress proxy;
    public OriginV4Address origin_ip;
    public OriginV6Address origin_ipv6;
    
    public ConnectionInfo(ProxyAddress proxy, OriginV4Address v4Addr, OriginV6Address v6Addr) {
        this.proxy = proxy;
        this.origin_ip = v4Addr;
        this.origin_ipv6 = v6Addr;
    }
    
    @Override
    public String toString() {
        // Each value is turned to text through its type's static get rather than through an
        // instance call on the field.
        return YuiFrame.StringUtil.concat(
            "ConnectionInfo:{",
            "proxy:", ProxyAddress.get(proxy), ",",
            "origin_ip:", OriginV4Address.get(origin_ip), ",",
            "origin_ipv6:", OriginV6Address.get(origin_ipv6), 
            "}"
        );
    }
}
