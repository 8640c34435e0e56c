/*
 * The two lifecycle events that Diagnostics records; of the two, only START makes isActive true.
 */
package events;

public enum Event {
    START,
    STOP
}
