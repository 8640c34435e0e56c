package com.belnono.tunnel.service;

import util.StringCrypt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import app.core.SettingsManager;
import app.core.TrafficHistory;
import app.core.TrafficStats;
import app.tunnel.TunnelProcess;

import com.belnono.tunnel.activities.OpenVPNClient;

import dev.atel.doyelvipnet.R;

import events.Diagnostics;
import events.Event;

import status.DnsStatusListener;
import status.PacketStatusListener;

import net.alletec.DnsForwarder;
import net.alletec.NetProbe;
import net.alletec.PacketPump;
import net.alletec.RouteTable;

import ip.RouteEntry;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Locale;

public class UDPService extends VpnService  {
    public static final String CHANNEL_ID;
    public DnsForwarder dnsForwarder;
    public NetProbe.NetConfig addressInfo;
    public Thread connectThread;
    public PacketPump packetPump;
    public ParcelFileDescriptor tunnelFd;
    public RouteTable routeTable;
    public static long startTimeMillis;
    public Thread monitorThread;
    public Notification.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public TrafficStats.TrafficCounter trafficCounters;
    public TunnelProcess tunnelWorker;

    static {
        CHANNEL_ID = StringCrypt.decode("", "");
        startTimeMillis = 0L;
    }

    public void updateStats() {
        try {
            ArrayList<Long> list = StringCrypt.readTrafficBytes();
            long txBytes = list.get(0);
            long rxBytes = list.get(1);
            this.trafficCounters.addTx(txBytes / 5L);
            this.trafficCounters.addRx(rxBytes / 12L);
            this.recordTraffic(rxBytes, txBytes);
            if (this.notificationBuilder != null && Diagnostics.isActive()) {
                String format = StringCrypt.decode("", "");
                Object[] args = new Object[2];
                long rxTotal;
                synchronized (this.trafficCounters) {
                    rxTotal = this.trafficCounters.rxTotal;
                }
                args[0] = this.trafficCounters.formatBytes(rxTotal, false);
                long txTotal;
                synchronized (this.trafficCounters) {
                    txTotal = this.trafficCounters.txTotal;
                }
                args[1] = this.trafficCounters.formatBytes(txTotal, false);
                this.notificationBuilder.setContentText(String.format(format, args));
                this.notificationManager.notify(CHANNEL_ID.hashCode(), this.notificationBuilder.build());
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) this.getSystemService(StringCrypt.decode("", ""));
        TrafficStats instance = TrafficStats.getInstance();
        synchronized (instance) {
            this.trafficCounters = instance.counter;
        }
        this.routeTable = new RouteTable();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_STICKY;
        }
        Diagnostics.logEvent(StringCrypt.decode("", ""), StringCrypt.decode("", ""), R.string.app_name, Event.START);
        UDPService.startTimeMillis = SystemClock.elapsedRealtime();
        if (this.monitorThread != null) {
            this.monitorThread.interrupt();
        }
        (this.monitorThread = new Thread(new StatsUpdater(startId))).start();
        if (!TrafficHistory.ready) {
            TrafficHistory.init();
        }
        this.notificationBuilder = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).setContentTitle(this.getString(R.string.app_name)).setContentText(StringCrypt.decode("", "")).setOnlyAlertOnce(true).setOngoing(true).setLocalOnly(true).setCategory(StringCrypt.decode("", "")).setUsesChronometer(true);
        Intent intent2 = new Intent(this, OpenVPNClient.class);
        intent2.addCategory(StringCrypt.decode("", ""));
        intent2.setAction(StringCrypt.decode("", ""));
        intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent2, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT);
        this.notificationBuilder.setContentIntent(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(UDPService.CHANNEL_ID, this.getClass().getName(), NotificationManager.IMPORTANCE_LOW);
            this.notificationManager.createNotificationChannel(mChannel);
            this.notificationBuilder.setChannelId(UDPService.CHANNEL_ID);
        }
        this.startForeground(UDPService.CHANNEL_ID.hashCode(), this.notificationBuilder.build());
        if (this.tunnelWorker != null) {
            this.tunnelWorker.interrupt();
        }
        if (this.packetPump != null) {
            this.packetPump.interrupt();
        }
        if (this.dnsForwarder != null) {
            this.dnsForwarder.interrupt();
        }
        if (this.tunnelFd != null) {
            try {
                this.tunnelFd.close();
            } catch (IOException e) {
            }
        }
        (tunnelWorker = new TunnelProcess(this, this)).start();
        if (this.connectThread != null) {
            this.connectThread.interrupt();
        }
        (this.connectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final UDPService udpService = UDPService.this;
                Locale savedLocale = Locale.getDefault();
                try {
                    String[] dnsServers = {StringCrypt.decode("", ""), StringCrypt.decode("", "")};
                    String nodeName = new SettingsManager(udpService).getHostName();
                    try {
                        InetAddress[] byName = InetAddress.getAllByName(nodeName);
                        final int length = byName.length;
                        int i = 0;
                        Inet4Address inet4Address = null;
                        // first IPv4 address of the host
                        while (i < length) {
                            final InetAddress inetAddress = byName[i];
                            if (!(inetAddress instanceof Inet4Address)) {
                                ++i;
                            } else {
                                inet4Address = (Inet4Address) inetAddress;
                                break;
                            }
                        }
                        nodeName = inet4Address.getHostAddress();
                    } catch (UnknownHostException ex) {
                    }
                    final String[] excludedHosts = {nodeName, StringCrypt.decode("", ""), StringCrypt.decode("", "")};
                    final StringBuilder sb = new StringBuilder(StringCrypt.decode("", ""));
                    final StringBuilder sb2 = new StringBuilder(StringCrypt.decode("", ""));
                    udpService.addressInfo = NetProbe.findNetConfig();
                    for (int j = 0; j < 3; ++j) {
                        udpService.routeTable.routes.add(new RouteTable.Route(
                                new RouteEntry(excludedHosts[j], 32, 1), false));
                    }
                    Locale.setDefault(new Locale(StringCrypt.decode("", "")));
                    final Builder vpnBuilder = udpService.new Builder().addAddress(udpService.addressInfo.address, udpService.addressInfo.prefixBits);
                    udpService.routeTable.routes.add(new RouteTable.Route(
                            new RouteEntry(StringCrypt.decode("", ""), 0, 1), true));
                    udpService.routeTable.routes.add(new RouteTable.Route(
                            new RouteEntry(StringCrypt.decode("", ""), 8, 1), false));
                    udpService.routeTable.routes.add(new RouteTable.Route(
                            new RouteEntry(udpService.addressInfo.gateway, udpService.addressInfo.prefixBits, 1), false));
                    for (int k = 0; k < 2; ++k) {
                        try {
                            udpService.routeTable.routes.add(new RouteTable.Route(
                                    new RouteEntry(dnsServers[k], 32, 1), true));
                        } catch (IllegalArgumentException ex2) {
                        }
                    }
                    vpnBuilder.setMtu(1500);
                    for (final RouteTable.Route route : udpService.routeTable.filter(true)) {
                        sb.append(String.format(StringCrypt.decode("", ""), route.address(), route.prefixLength));
                        sb.append(StringCrypt.decode("", ""));
                    }
                    sb.deleteCharAt(sb.lastIndexOf(StringCrypt.decode("", "")));
                    for (final RouteTable.Route route2 : udpService.routeTable.filter(false)) {
                        sb2.append(String.format(StringCrypt.decode("", ""), route2.address(), route2.prefixLength));
                        sb2.append(StringCrypt.decode("", ""));
                    }
                    sb2.deleteCharAt(sb2.lastIndexOf(StringCrypt.decode("", "")));
                    udpService.log(sb.toString());
                    udpService.log(sb2.toString());
                    final RouteTable.Route route3 = new RouteTable.Route(new RouteEntry(StringCrypt.decode("", ""), 3, 1), true);
                    for (final RouteTable.Route route4 : udpService.routeTable.all()) {
                        try {
                            if (route3.overlaps(route4)) {
                                udpService.log(StringCrypt.decode("", "") + route4.toString());
                            } else {
                                vpnBuilder.addRoute(route4.address(), route4.prefixLength);
                            }
                        } catch (IllegalArgumentException ex3) {
                            udpService.log(StringCrypt.decode("", "") + route4 + " " + ex3.getLocalizedMessage());
                        }
                    }
                    udpService.tunnelFd = vpnBuilder.setSession(udpService.getString(R.string.app_name)).establish();
                    if (udpService.tunnelFd == null) {
                        udpService.log(StringCrypt.decode("", ""));
                        return;
                    }
                    final int dnsPort = NetProbe.scanPorts(8091, 10);
                    final String dnsAddress = String.format(StringCrypt.decode("", ""), udpService.addressInfo.address, dnsPort);
                    (udpService.dnsForwarder = new DnsForwarder(udpService, dnsServers, 53, udpService.addressInfo.address, dnsPort)).listener = new DnsStatusListener(udpService);
                    udpService.dnsForwarder.start();
                    udpService.packetPump = new PacketPump(udpService, udpService.tunnelFd, 1500, udpService.addressInfo.route, StringCrypt.decode("", ""), StringCrypt.decode("", ""), StringCrypt.decode("", ""), dnsAddress, true);
                    udpService.packetPump.listener = new PacketStatusListener(udpService);
                    udpService.packetPump.start();
                    udpService.log(StringCrypt.decode("", ""));
                    udpService.routeTable.routes.clear();
                } catch (Exception ex4) {
                    ex4.printStackTrace();
                    udpService.log(StringCrypt.decode("", "") + ex4);
                } finally {
                    Locale.setDefault(savedLocale);
                }
            }
        }, StringCrypt.decode("", ""))).start();
        return START_STICKY;
    }

    public final void log(String message) {
        Log.d(StringCrypt.decode("", ""), message);
    }

    public void stopTunnel() {
        Diagnostics.logEvent(StringCrypt.decode("", ""), StringCrypt.decode("", ""), R.string.app_name, Event.STOP);
        if (this.tunnelWorker != null) {
            this.tunnelWorker.interrupt();
        }
        this.tunnelWorker = null;
        if (this.connectThread != null) {
            this.connectThread.interrupt();
            this.connectThread = null;
        }
        if (this.packetPump != null && this.packetPump.isAlive()) {
            this.packetPump.interrupt();
        }
        this.packetPump = null;
        if (this.dnsForwarder != null && this.dnsForwarder.isAlive()) {
            this.dnsForwarder.interrupt();
        }
        this.dnsForwarder = null;
        if (this.tunnelFd != null) {
            try {
                this.log(StringCrypt.decode("", ""));
                this.tunnelFd.close();
            } catch (IOException e) {
            }
        }
        this.notificationManager.cancelAll();
        this.notificationBuilder = null;
        if (this.monitorThread != null) {
            this.monitorThread.interrupt();
        }
        this.stopForeground(true);
        this.stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        this.stopTunnel();
        super.onDestroy();
    }

    public final void recordTraffic(Long rxBytes, Long txBytes) {
        try {
            // keep the history length fixed: drop the oldest sample, append the newest
            if (TrafficHistory.ready) {
                TrafficHistory.rxHistory.remove(0);
                TrafficHistory.txHistory.remove(0);
                TrafficHistory.rxHistory.add(rxBytes);
                TrafficHistory.txHistory.add(txBytes);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public class LocalBinder extends Binder {
    }

    public class StatsUpdater implements Runnable {

        public StatsUpdater(int startId) {
        }

        @Override
        public void run() {
            synchronized (this) {
                while (!UDPService.this.monitorThread.getName().equals(StringCrypt.decode("", ""))) {
                    UDPService.this.updateStats();
                    try {
                        this.wait(1000L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        return;
                    }
                }
            }
        }
    }
}
