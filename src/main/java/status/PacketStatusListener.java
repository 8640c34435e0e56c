/*
 * Holds one tunnel service and hands it a stop reason as a single log line, in the same shape as
 * the DNS relay's listener.
 */
package status;

import com.belnono.tunnel.service.UDPService;

// Tells the tunnel service's log why the packet engine stopped.
public class PacketStatusListener {
    public final UDPService service;

    public PacketStatusListener(UDPService service) {
        this.service = service;
    }

    public void onStopped(Throwable reason) {
        // A null reason is logged as the word "null" rather than throwing.
        service.log(String.valueOf(reason));
    }
}
