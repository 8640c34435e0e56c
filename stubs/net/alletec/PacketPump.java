// Stand-in for the native packet engine that carries the tunnel's packets (a native library this source
// does not hold): it takes the tunnel's descriptor and waits until interrupted, then tells its listener.
package net.alletec;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import status.PacketStatusListener;

public class PacketPump extends Thread {
    public PacketStatusListener listener;

    public PacketPump(VpnService service, ParcelFileDescriptor tunnelFd, int mtu, String route, String arg1,
                      String arg2, String arg3, String dnsAddress, boolean enabled) {
    }

    @Override
    public void run() {
        try {
            Thread.sleep(Long.MAX_VALUE);
        } catch (InterruptedException e) {
            if (listener != null) {
                listener.onStopped(e);
            }
        }
    }
}
