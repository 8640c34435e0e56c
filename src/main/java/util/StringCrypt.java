/*
 * Static helpers for string keys, theme colour lookup and per-app traffic deltas. readTrafficBytes
 * keeps the previous totals in static fields. Those fields start at zero, so the first call
 * returns the app's whole counters and later calls return only growth.
 */
package util;

import android.net.TrafficStats;
import android.os.Process;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

public class StringCrypt {
    public static long lastTxBytes;
    public static long lastRxBytes;

    // The app's strings stay hidden: no decoder here, the text comes back as given.
    public static String decode(String data, String key) {
        return data;
    }

    /**
     * Like decode, returns data unchanged and ignores key.
     */
    public static String decrypt(String data, String key) {
        return data;
    }

    public static int resolveColor(View view, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, attribute references are followed so data holds the final value;
        // an attribute the theme lacks leaves data at its initial zero.
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    // [tx, rx]: the bytes this app sent and received since the previous call.
    public static synchronized ArrayList<Long> readTrafficBytes() {
        long tx = TrafficStats.getUidTxBytes(Process.myUid());
        long rx = TrafficStats.getUidRxBytes(Process.myUid());
        // Example: previous totals of 1000 sent and 4000 received, with current totals of 6000 and
        // 16000, give [5000, 12000].
        ArrayList<Long> bytes = new ArrayList<>(Arrays.asList(tx - lastTxBytes, rx - lastRxBytes));
        lastTxBytes = tx;
        lastRxBytes = rx;
        return bytes;
    }
}
