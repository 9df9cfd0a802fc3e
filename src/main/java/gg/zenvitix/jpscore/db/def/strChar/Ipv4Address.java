package gg.zenvitix.jpscore.db.def.strChar;

import java.net.Inet4Address;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Ipv4Address extends DbChar {
    public static final int len = "255.255.255.255".length();

    public Ipv4Address(String ipv4) {
        super(ipv4, len);
        validate(ipv4);
    }

    public Ipv4Address(Inet4Address ipv4) {
        super(ipv4.getHostAddress(), len);
    }

    private void validate(String input) {
        // Each octet must be one to three digits. The bounds checks below then reject values like
        // 256 that the pattern alone accepts.
        final Pattern ipv4ptn = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");
        final Matcher m = ipv4ptn.matcher(input);
        if (! m.matches()) throw new IllegalArgumentException("pattern not matched");
        final String n1grp = m.group(1);
        final String n2grp = m.group(2);
        final String n3grp = m.group(3);
        final String n4grp = m.group(4);
        try {
            if (! isInNumScope_min1(Integer.parseInt(n1grp))) throw new IllegalArgumentException("address number is not in bound");
            if (! isInNumScope(Integer.parseInt(n2grp))) throw new IllegalArgumentException("address number is not in bound");
            if (! isInNumScope(Integer.parseInt(n3grp))) throw new IllegalArgumentException("address number is not in bound");
            if (! isInNumScope(Integer.parseInt(n4grp))) throw new IllegalArgumentException("address number is not in bound");
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private boolean isInNumScope (int num) {
        return 0 <= num && num <= 255;
    }

    private boolean isInNumScope_min1 (int num) {
        return 0 < num && num <= 255;
    }

    public static Ipv4Address instance (String value) {
        return new Ipv4Address(value);
    }

    @Override
    public String get() {
        return super.get().trim();
    }

    @Override
    public int hashCode ( ) {
        int hash = 29, key = 15;
        return hash * key
                + val.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Ipv4Address v4adr && v4adr.getClass() == getClass())
            return super.equals(v4adr);
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
