/*
 * A callback bound to one service instance; DnsForwarder calls onStopped once its thread ends
 * through an IOException.
 */
package status;

import com.belnono.tunnel.service.UDPService;

// Tells the tunnel service's log why the DNS relay stopped.
public class DnsStatusListener {
    public final UDPService service;

    public DnsStatusListener(UDPService service) {
        this.service = service;
    }

    public void onStopped(Throwable reason) {
        // String.valueOf turns a null reason into the text "null" instead of throwing.
        service.log(String.valueOf(reason));
    }
}
