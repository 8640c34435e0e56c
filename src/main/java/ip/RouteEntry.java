/*
 * Parses dotted IPv4 text and a prefix length into a 32-bit network number held in a long, and
 * rejects malformed parts or prefixes outside 0 to 32.
 */
package ip;

// An IPv4 network: its address with the host bits below the prefix dropped.
public class RouteEntry {
    public final long network;
    public final int prefixLength;

    public RouteEntry(String address, int prefixLength, int metric) {
        // The -1 limit keeps trailing empty parts, so "1.2.3.4." yields five parts and is rejected
        // rather than read as four.
        String[] octets = address.split("\\.", -1);
        if (octets.length != 4 || prefixLength < 0 || prefixLength > 32) {
            throw new IllegalArgumentException("not an IPv4 network: " + address + "/" + prefixLength);
        }
        long bits = 0;
        for (String octet : octets) {
            // Non-numeric or empty parts throw NumberFormatException here; a leading minus gets
            // through parsing but fails the range check below.
            int value = Integer.parseInt(octet);
            if (value < 0 || value > 255) {
                throw new IllegalArgumentException("not an IPv4 address: " + address);
            }
            bits = bits << 8 | value;
        }
        this.network = bits & mask(prefixLength);
        this.prefixLength = prefixLength;
    }

    public static long mask(int prefixLength) {
        // The shift is done on a long, so prefix 0 shifts by 32 and gives 0, and the final and
        // keeps only 32 bits: prefix 24 gives 0xFFFFFF00.
        return 0xFFFFFFFFL << (32 - prefixLength) & 0xFFFFFFFFL;
    }
}
