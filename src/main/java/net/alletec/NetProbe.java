package net.alletec;

import util.StringCrypt;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class NetProbe {
    static {
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        Pattern.compile(StringCrypt.decode("", ""));
        Pattern.compile(StringCrypt.decode("", ""));
        Pattern.compile(StringCrypt.decode("", ""));
    }

    // Returns the first port from portsStart on whose connect attempt fails with an error other than a timeout, or 0.
    public static int scanPorts(int portsStart, int portCount) {
        for (int port = portsStart; port < (portsStart + portCount); port++) {
            Socket socket = new Socket();
            InetSocketAddress socketAddress = new InetSocketAddress(StringCrypt.decode("", ""), port);
            boolean free = false;
            try {
                try {
                    socket.connect(socketAddress, 1000);
                } catch (SocketTimeoutException e) {
                    free = false;
                }
                catch (IOException e2) {
                    free = true;
                }
            } catch (Throwable th) {
                try {
                    socket.close();
                } catch (IOException e3) {
                }
                throw th;
            }
            try {
                socket.close();
            } catch (IOException e4) {
            }
            if (free)
                return port;
        }
        return 0;
    }

    // Removes the candidates that match a local non-loopback IPv4 address and returns one of those left.
    public static NetConfig findNetConfig() throws Exception {
        Map<String, NetConfig> netConfigMap = new HashMap<>();
        netConfigMap.put(StringCrypt.decode("", ""), new NetConfig(StringCrypt.decode("", ""), StringCrypt.decode("", ""), 8, StringCrypt.decode("", "")));
        netConfigMap.put(StringCrypt.decode("", ""), new NetConfig(StringCrypt.decode("", ""), StringCrypt.decode("", ""), 12, StringCrypt.decode("", "")));
        netConfigMap.put(StringCrypt.decode("", ""), new NetConfig(StringCrypt.decode("", ""), StringCrypt.decode("", ""), 16, StringCrypt.decode("", "")));
        netConfigMap.put(StringCrypt.decode("", ""), new NetConfig(StringCrypt.decode("", ""), StringCrypt.decode("", ""), 24, StringCrypt.decode("", "")));
        List<NetworkInterface> interfaces;
        try {
            interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
        } catch (SocketException e) {
            e.printStackTrace();
            throw new Exception(StringCrypt.decode("", ""), e);
        }
        for (NetworkInterface networkInterface : interfaces) {
            for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                if (!(inetAddress.isLoopbackAddress() || !(inetAddress instanceof Inet4Address))) {
                    String hostAddress = inetAddress.getHostAddress();
                    if (hostAddress.startsWith(StringCrypt.decode("", ""))) {
                        netConfigMap.remove(StringCrypt.decode("", ""));
                    } else {
                        if (hostAddress.length() >= 6 && hostAddress.substring(0, 6).compareTo(StringCrypt.decode("", "")) >= 0 && hostAddress.substring(0, 6).compareTo(StringCrypt.decode("", "")) <= 0) {
                            netConfigMap.remove(StringCrypt.decode("", ""));
                        } else if (hostAddress.startsWith(StringCrypt.decode("", ""))) {
                            netConfigMap.remove(StringCrypt.decode("", ""));
                        }
                    }
                }
            }
        }
        if (netConfigMap.size() > 0) {
            return netConfigMap.values().iterator().next();
        }
        throw new Exception(StringCrypt.decode("", ""));
    }

    public static class NetConfig {
        public final String gateway;
        public final String address;
        public final int prefixBits;
        public final String route;

        public NetConfig(String address, String gateway, int prefixBits, String route) {
            this.address = address;
            this.gateway = gateway;
            this.prefixBits = prefixBits;
            this.route = route;
        }
    }
}
