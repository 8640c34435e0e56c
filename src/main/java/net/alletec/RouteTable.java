package net.alletec;

import ip.RouteEntry;

import java.util.Vector;

public class RouteTable {
    public final Vector<Route> routes = new Vector<>();

    /**
     * Returns a new Vector, in table order, holding the routes whose included flag matches.
     */
    public Vector<Route> filter(boolean included) {
        Vector<Route> matching = new Vector<>();
        for (Route route : routes) {
            if (route.included == included) {
                matching.add(route);
            }
        }
        return matching;
    }

    // The included address space with the excluded networks cut out, as CIDR blocks.
    public Vector<Route> all() {
        Vector<Route> blocks = new Vector<>();
        if (collect(0, 0, blocks)) {
            blocks.add(new Route(0, 0, true));
        }
        return blocks;
    }

    // Adds the included parts of the block to blocks; true, adding nothing, when all of it is included.
    // A block is decided by the most specific route holding it (the first of equals), split while one lies inside it.
    public final boolean collect(long network, int prefixLength, Vector<Route> blocks) {
        // The probe's included flag plays no part; overlaps reads only its network and prefix.
        Route block = new Route(network, prefixLength, false);
        Route holder = null;
        boolean split = false;
        for (Route route : routes) {
            // CIDR blocks either nest or are disjoint, so an overlapping route either contains
            // this block (a shorter or equal prefix) or lies inside it.
            if (!route.overlaps(block)) {
                continue;
            }
            // A route inside the block makes the block mixed, so it must be split; routes that
            // contain the block matter only when nothing lies inside.
            if (route.prefixLength > prefixLength) {
                split = true;
            } else if (holder == null || route.prefixLength > holder.prefixLength) {
                holder = route;
            }
        }
        if (!split) {
            // No covering route counts as excluded, so space that no route covers never appears in
            // the result.
            return holder != null && holder.included;
        }
        long half = 1L << (31 - prefixLength);
        boolean low = collect(network, prefixLength + 1, blocks);
        boolean high = collect(network + half, prefixLength + 1, blocks);
        // Both halves fully included: nothing is added yet, and the whole block is reported upward
        // so the parent can merge it further.
        if (low && high) {
            return true;
        }
        if (low) {
            blocks.add(new Route(network, prefixLength + 1, true));
        }
        if (high) {
            blocks.add(new Route(network + half, prefixLength + 1, true));
        }
        return false;
    }

    public static class Route {
        public final long network;
        public final int prefixLength;
        public final boolean included;

        /**
         * RouteEntry has already cleared the host bits; the long constructor below stores its
         * network exactly as given.
         */
        public Route(RouteEntry entry, boolean included) {
            this(entry.network, entry.prefixLength, included);
        }

        public Route(long network, int prefixLength, boolean included) {
            this.network = network;
            this.prefixLength = prefixLength;
            this.included = included;
        }

        public String address() {
            // Reads the octets from the high byte down: 0x0A800000 prints as 10.128.0.0.
            return (network >> 24 & 255) + "." + (network >> 16 & 255) + "." + (network >> 8 & 255) + "." + (network & 255);
        }

        public boolean overlaps(Route other) {
            long mask = RouteEntry.mask(Math.min(prefixLength, other.prefixLength));
            return (network & mask) == (other.network & mask);
        }

        @Override
        public String toString() {
            return address() + "/" + prefixLength;
        }
    }
}
