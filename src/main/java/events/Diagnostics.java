/*
 * Logs each event message and remembers only the latest event, so isActive reports whether that
 * event was START.
 */
package events;

import android.util.Log;

public class Diagnostics {
    public static Event lastEvent;

    public static void logEvent(String tag, String message, int labelRes, Event event) {
        Log.i(tag, message);
        lastEvent = event;
    }

    public static boolean isActive() {
        return lastEvent == Event.START;
    }
}
