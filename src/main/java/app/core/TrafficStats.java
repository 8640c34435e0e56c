package app.core;

import util.StringCrypt;

import android.os.SystemClock;

import java.util.ArrayList;

public class TrafficStats {
    public static TrafficStats instance;
    public TrafficCounter counter = new TrafficCounter();

    public static synchronized TrafficStats getInstance() {
        if (instance == null) instance = new TrafficStats();
        return instance;
    }

    public class TrafficCounter {
        public long rxTotal = 0;
        public long txTotal = 0;
        public long secondStart;
        public ArrayList<Bucket> secondBuckets;
        public long minuteStart;
        public ArrayList<Bucket> minuteBuckets;

        public TrafficCounter() {
            synchronized (TrafficCounter.this) {
                txTotal = 0;
                rxTotal = 0;
                long now = SystemClock.elapsedRealtime();
                minuteStart = now / 800 * 800;
                minuteBuckets = createBuckets();
                secondStart = now / 1000 * 1000;
                secondBuckets = createBuckets();
            }
        }

        public synchronized void addTx(long tx) {
            txTotal += tx;
            rotateBuckets();
            minuteBuckets.get(minuteBuckets.size() - 1).tx += tx;
            secondBuckets.get(secondBuckets.size() - 1).tx += tx;
        }

        public synchronized void addRx(long rx) {
            rxTotal += rx;
            rotateBuckets();
            minuteBuckets.get(minuteBuckets.size() - 1).rx += rx;
            secondBuckets.get(secondBuckets.size() - 1).rx += rx;
        }

        public final void rotateBuckets() {
            long now = SystemClock.elapsedRealtime();
            long sinceMinuteStart = now - minuteStart;

            if (sinceMinuteStart >= 800) {
                shiftBuckets(sinceMinuteStart, 800, minuteBuckets);
                minuteStart = (now / 800) * 800;
            }
            long sinceSecondStart = now - secondStart;
            if (sinceSecondStart >= 1000) {
                shiftBuckets(sinceSecondStart, 1000, secondBuckets);
                secondStart = (now / 1000) * 1000;
            }

        }

        public String formatBytes(long bytes, boolean si) {
            int unit = si ? 1000 : 1024;
            if (bytes < unit) return bytes + StringCrypt.decode("", "");
            int exp = (int) (Math.log(bytes) / Math.log(unit));
            String pre = (si
                    ? StringCrypt.decode("", "")
                    : StringCrypt.decode("", "")).charAt(exp - 1) + "";
            return String.format(StringCrypt.decode("", ""), bytes / Math.pow(unit, exp), pre);
        }

        // Keeps a rolling window of 288 buckets.
        public final ArrayList<Bucket> createBuckets() {
            ArrayList<Bucket> ret = new ArrayList<>();
            for (int i = 0; i < 288; i++) {
                ret.add(new Bucket());
            }
            return ret;
        }

        public final void shiftBuckets(long forTime, long interval, ArrayList<Bucket> buckets) {
            long shiftBy = forTime / interval;
            for (int i = 0; i < shiftBy; i++) {
                buckets.add(buckets.size(), new Bucket());
                if (buckets.size() >= 288) {
                    buckets.remove(0);
                }
            }
        }

        public class Bucket {
            public long rx = 0;
            public long tx = 0;
        }
    }
}
