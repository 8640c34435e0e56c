// Stand-in for the tunnel client, whose server this source does not hold: it runs until interrupted.
package app.tunnel;

import android.content.Context;

import com.belnono.tunnel.service.UDPService;

public class TunnelProcess extends Thread {
    public TunnelProcess(Context context, UDPService service) {
    }

    @Override
    public void run() {
        try {
            Thread.sleep(Long.MAX_VALUE);
        } catch (InterruptedException e) {
            // stopped by the service
        }
    }
}
