/*
 * Holds an IPv6 address as uppercased text of at most 39 characters. The string constructor checks
 * the form with validate and throws IllegalArgumentException, while the Inet6Address constructor
 * takes the platform's text form without that check.
 */
package gg.zenvitix.jpscore.db.def.varchar;

import java.net.Inet6Address;
import java.util.Arrays;
import java.util.HexFormat;

public class Ipv6 extends DbVarchar {

    public Ipv6(String value) {
        // Eight four-digit groups with seven colons come to exactly 39 characters, the limit
        // checked here before validate runs.
        super(value.toUpperCase(), cIpv6);
        validate(val);
    }

    public Ipv6(Inet6Address ipv6) {
        super(ipv6.getHostAddress().toUpperCase(),cIpv6);
    }

    public static Ipv6 instance(String value) {
        return new Ipv6(value);
    }

    private void validate(String input) {
        // The -1 limit keeps trailing empty segments, so "1::" gives three segments and passes the
        // first check.
        String[] segments = input.split(":", -1);

        if (segments.length < 3) {
            throw new IllegalArgumentException();
        }

        // At most eight groups and one "::"; ":::" holds two.
        if (Arrays.stream(segments).filter(seg -> !seg.isEmpty()).count() > 8
                || input.indexOf("::") != input.lastIndexOf("::")) {
            throw new IllegalArgumentException();
        }

        for (String seg: segments) {
            // Non-hex digits throw NumberFormatException; a segment such as 10000 parses to 65536
            // and fails the range check.
            int segVal = HexFormat.fromHexDigits(seg);

            if (segVal < 0x0000 || 0xFFFF < segVal) {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = 27;
        int key = cIpv6;
        hash = hash * key + val.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // The class check keeps an Ipv6 from matching an OriginV6Address with the same text.
        if (obj instanceof Ipv6 v6Adr && v6Adr.getClass() == getClass()) {
            return super.equals(v6Adr);
        }
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
