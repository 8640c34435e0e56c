/*
 * A background thread that binds a UDP socket at the listen address and answers each packet it
 * receives. For every packet it asks the upstream servers in turn and sends the first answer back
 * to the packet's sender. Queries are handled one at a time on this thread, so a slow upstream
 * delays the ones queued behind it. interrupt closes the socket to wake a blocked receive; run
 * then ends through an IOException, which the optional listener is told about.
 */
package net.alletec;

import android.net.VpnService;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import status.DnsStatusListener;

// Relays the UDP DNS queries that reach listenAddress:listenPort to the servers, and their answers back.
// The queries are left unprotected: the tunnel's routes include the servers, so they travel through it.
public class DnsForwarder extends Thread {
    /**
     * Optional; when set before start, it receives the exception that ended run.
     */
    public DnsStatusListener listener;
    public final String[] servers;
    public final int port;
    public final String listenAddress;
    public final int listenPort;
    /**
     * Volatile so other threads see the socket once run has bound it; it stays null until then,
     * which DnsForwarderTest polls for.
     */
    public volatile DatagramSocket socket;

    public DnsForwarder(VpnService service, String[] servers, int port, String listenAddress, int listenPort) {
        this.servers = servers;
        this.port = port;
        this.listenAddress = listenAddress;
        this.listenPort = listenPort;
    }

    @Override
    public void run() {
        try (DatagramSocket socket = new DatagramSocket(listenPort, InetAddress.getByName(listenAddress))) {
            this.socket = socket;
            // One buffer serves every query; forward has finished sending the query bytes before
            // the next receive overwrites them.
            byte[] buffer = new byte[4096];
            while (!isInterrupted()) {
                DatagramPacket query = new DatagramPacket(buffer, buffer.length);
                // Blocks until a packet arrives; a close from interrupt makes this throw, which
                // ends the loop.
                socket.receive(query);
                byte[] answer = forward(query);
                // When no server answers, the query is dropped and the client is left to time out
                // on its own.
                if (answer != null) {
                    // Addressed to the query's source address and port, so each answer returns to
                    // whichever client asked.
                    socket.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
                }
            }
        } catch (IOException e) {
            // Every IOException, including the one caused by a normal interrupt, ends the relay
            // and is handed to the listener.
            if (listener != null) {
                listener.onStopped(e);
            }
        }
    }

    // The first answer that a server gives to the query, or null when none answers.
    public byte[] forward(DatagramPacket query) throws IOException {
        // A fresh socket per query keeps replies to earlier queries away from this one;
        // try-with-resources closes it on every return.
        try (DatagramSocket upstream = new DatagramSocket()) {
            // Each server gets up to two seconds, so with three silent servers a query waits about
            // six seconds before forward returns null.
            upstream.setSoTimeout(2000);
            // Only a timeout moves on to the next server; an unresolvable name or a failed send
            // throws out of forward and so ends run.
            for (String server : servers) {
                // Only the query's received length is sent, not the whole 4096-byte buffer.
                upstream.send(new DatagramPacket(query.getData(), query.getLength(), InetAddress.getByName(server), port));
                DatagramPacket answer = new DatagramPacket(new byte[4096], 4096);
                try {
                    upstream.receive(answer);
                    // Trimmed to the answer's real length, so the reply carries no leftover buffer
                    // bytes.
                    return Arrays.copyOf(answer.getData(), answer.getLength());
                } catch (SocketTimeoutException e) {
                    // try the next server
                }
            }
        }
        return null;
    }

    @Override
    public void interrupt() {
        // A thread blocked in DatagramSocket.receive is not woken by an interrupt alone; closing
        // the socket is what makes receive return.
        super.interrupt();
        if (socket != null) {
            socket.close();
        }
    }
}
