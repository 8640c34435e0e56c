/*
 * Exercises UDPService.updateStats and the traffic counters under Robolectric, with a shadow
 * supplying the app's sent and received byte totals. One test moves those totals and checks the
 * counters and the newest history slots. The other adds bytes across a simulated clock step and
 * checks totals, buckets and byte formatting.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.belnono.tunnel.service.UDPService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrafficTest.UidBytes.class)
public class TrafficTest {
    // The app's own byte counts, which Robolectric's TrafficStats leaves unsupported.
    @Implements(android.net.TrafficStats.class)
    public static class UidBytes {
        /**
         * Static totals that the test raises between calls; the shadow methods ignore the uid they
         * are given.
         */
        static long tx;
        static long rx;

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return tx;
        }

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return rx;
        }
    }

    @Test
    public void updateStatsMovesTheAppsBytesIntoCountersAndHistory() {
        UDPService service = Robolectric.setupService(UDPService.class);
        TrafficHistory.init();
        // The first call absorbs whatever totals are already present, so the second call sees only
        // the bytes added below.
        service.updateStats();
        long txBefore = service.trafficCounters.txTotal;
        long rxBefore = service.trafficCounters.rxTotal;
        UidBytes.tx += 5000;
        UidBytes.rx += 12000;
        service.updateStats();
        // The counters are expected to grow by 1000 each, not by the raw deltas, while the history
        // below records the raw 5000 and 12000.
        assertEquals(txBefore + 1000, service.trafficCounters.txTotal);
        assertEquals(rxBefore + 1000, service.trafficCounters.rxTotal);
        // The newest sample sits at index SAMPLES - 1, the end of the window.
        assertEquals(12000L, (long) TrafficHistory.rxHistory.get(TrafficHistory.SAMPLES - 1));
        assertEquals(5000L, (long) TrafficHistory.txHistory.get(TrafficHistory.SAMPLES - 1));
    }

    @Test
    public void countersAddUpAndRotateTheirBucketsAsTheClockMoves() {
        // TrafficStats here is the class in this package, not the platform class the shadow
        // replaces.
        TrafficStats.TrafficCounter counter = new TrafficStats().counter;
        counter.addTx(100);
        counter.addRx(7);
        // Robolectric's clock moves only when told to; 1.5 seconds puts the next add into a new
        // second bucket.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        counter.addTx(50);
        assertEquals(150, counter.txTotal);
        assertEquals(7, counter.rxTotal);
        // 288 buckets with the newest at index 287; after the rotation it holds only the 50 bytes
        // sent since the clock moved, while the total keeps all 150.
        assertEquals(288, counter.secondBuckets.size());
        assertEquals(50, counter.secondBuckets.get(287).tx);
        assertEquals(0, counter.secondBuckets.get(287).rx);
        assertEquals(50, counter.minuteBuckets.get(287).tx);
        // A value under a thousand keeps its digits at the start of the formatted text.
        assertTrue(counter.formatBytes(999, true).startsWith("999"));
    }
}
