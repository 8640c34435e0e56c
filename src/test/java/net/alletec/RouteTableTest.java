/*
 * Tests RouteTable.all, Route.overlaps and RouteEntry's address parsing. The first test checks
 * that all() returns blocks that avoid every excluded route and that, between them, cover the rest
 * of the included space. The second checks that an included host inside an excluded network
 * survives.
 */
package net.alletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ip.RouteEntry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RouteTableTest {
    /**
     * The flag marks the route as included (true) or excluded (false).
     */
    static RouteTable.Route route(String address, int prefixLength, boolean included) {
        return new RouteTable.Route(new RouteEntry(address, prefixLength, 1), included);
    }

    @Test
    public void allCutsTheExcludedNetworksOutOfTheIncludedSpace() {
        RouteTable table = new RouteTable();
        table.routes.add(route("0.0.0.0", 0, true));
        RouteTable.Route lan = route("10.9.8.7", 8, false);
        RouteTable.Route server = route("203.0.113.5", 32, false);
        table.routes.add(lan);
        table.routes.add(server);
        long addresses = 0;
        List<String> blocks = new ArrayList<>();
        for (RouteTable.Route block : table.all()) {
            assertFalse(block + " overlaps " + lan, block.overlaps(lan));
            assertFalse(block + " overlaps " + server, block.overlaps(server));
            // A /n block holds 2^(32-n) addresses, so a long keeps the /0 case from overflowing an
            // int.
            addresses += 1L << (32 - block.prefixLength);
            blocks.add(block.toString());
        }
        assertEquals((1L << 32) - (1L << 24) - 1, addresses);
        assertTrue(blocks.contains("11.0.0.0/8"));
        assertTrue(blocks.contains("203.0.113.4/32"));
        // Running all() must leave the two excluded routes in the table.
        assertEquals(2, table.filter(false).size());
    }

    @Test
    public void includedHostInsideAnExcludedNetworkIsKept() {
        RouteTable table = new RouteTable();
        table.routes.add(route("10.0.0.0", 8, false));
        table.routes.add(route("10.1.1.1", 32, true));
        assertEquals("[10.1.1.1/32]", table.all().toString());
    }

    @Test
    public void overlapsAndBadAddresses() {
        assertTrue(route("0.0.0.0", 3, true).overlaps(route("10.1.2.3", 32, false)));
        assertFalse(route("32.0.0.0", 3, true).overlaps(route("10.1.2.3", 32, false)));
        // An empty string, three octets, an octet above 255 and non-numeric parts must each be
        // refused.
        for (String bad : new String[]{"", "10.0.0", "10.0.0.256", "a.b.c.d"}) {
            try {
                new RouteEntry(bad, 32, 1);
                throw new AssertionError(bad + " was taken");
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
