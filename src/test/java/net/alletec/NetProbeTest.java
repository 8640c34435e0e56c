/*
 * Checks that NetProbe.scanPorts, given two ports to try, passes over a loopback port held open
 * and returns the next one.
 */
package net.alletec;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class NetProbeTest {
    @Test
    public void scanPortsSkipsAPortInUse() throws Exception {
        // Port 0 makes the system pick a free port, which stays bound until the block closes the
        // socket.
        try (ServerSocket held = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            int port = held.getLocalPort();
            assertEquals(port + 1, NetProbe.scanPorts(port, 2));
        }
    }
}
