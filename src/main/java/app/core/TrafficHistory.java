/*
 * Holds two shared rolling windows of traffic samples, one received and one sent; both stay null
 * and ready stays false until init runs.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrafficHistory {
    public static final int SAMPLES = 60;
    public static boolean ready = false;
    public static List<Long> rxHistory;
    public static List<Long> txHistory;

    public static void init() {
        // Filled with SAMPLES zeros, so readers can index any slot, including the newest at
        // SAMPLES - 1, before real samples arrive.
        rxHistory = new ArrayList<>(Collections.nCopies(SAMPLES, 0L));
        txHistory = new ArrayList<>(Collections.nCopies(SAMPLES, 0L));
        ready = true;
    }
}
