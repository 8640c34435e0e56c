/*
 * Runs a DnsForwarder between two loopback sockets, one acting as upstream and one as client. It
 * checks that a query reaches the upstream and that the reply returns to the client. The test
 * plays the upstream itself: it reads the query and answers to whatever port the forwarder sent
 * from.
 */
package net.alletec;

import static org.junit.Assert.assertEquals;

import com.belnono.tunnel.service.UDPService;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import status.DnsStatusListener;

@RunWith(RobolectricTestRunner.class)
public class DnsForwarderTest {
    @Test
    public void queryReachesTheUpstreamAndItsAnswerComesBack() throws Exception {
        UDPService service = Robolectric.setupService(UDPService.class);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (DatagramSocket upstream = new DatagramSocket(0, loopback);
             DatagramSocket client = new DatagramSocket(0, loopback)) {
            int listenPort;
            try (DatagramSocket free = new DatagramSocket(0, loopback)) {
                // Binding port 0 and closing at once reserves nothing; it only picks a port that
                // was free a moment ago for the forwarder to bind.
                listenPort = free.getLocalPort();
            }
            DnsForwarder forwarder = new DnsForwarder(service, new String[]{loopback.getHostAddress()},
                    upstream.getLocalPort(), loopback.getHostAddress(), listenPort);
            forwarder.listener = new DnsStatusListener(service);
            forwarder.start();
            // Waits until run has bound its socket, so the client's packet is not sent before
            // anything listens.
            while (forwarder.socket == null) {
                Thread.sleep(10);
            }
            // The timeouts make a lost packet fail the test after five seconds instead of hanging
            // it.
            upstream.setSoTimeout(5000);
            client.setSoTimeout(5000);
            byte[] query = "query".getBytes(StandardCharsets.US_ASCII);
            client.send(new DatagramPacket(query, query.length, loopback, listenPort));

            DatagramPacket received = new DatagramPacket(new byte[512], 512);
            upstream.receive(received);
            assertEquals("query", new String(received.getData(), 0, received.getLength(), StandardCharsets.US_ASCII));
            byte[] answer = "answer".getBytes(StandardCharsets.US_ASCII);
            // Replying to the received packet's address reaches the per-query socket that forward
            // is waiting on.
            upstream.send(new DatagramPacket(answer, answer.length, received.getSocketAddress()));

            DatagramPacket back = new DatagramPacket(new byte[512], 512);
            client.receive(back);
            assertEquals("answer", new String(back.getData(), 0, back.getLength(), StandardCharsets.US_ASCII));
            // interrupt closes the socket, so run ends through an IOException that the listener
            // logs; join waits for that to finish.
            forwarder.interrupt();
            forwarder.join(5000);
        }
    }
}
