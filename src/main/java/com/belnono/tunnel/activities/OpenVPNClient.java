/*
 * The main screen. It installs crash handling and the app bootstrap, fills a server spinner and a
 * network spinner from JSON data, and wires the connect and disconnect buttons. Connect first asks
 * the platform for VPN permission. Once permission is granted, onActivityResult stores the chosen
 * server's host in the shared preferences and starts the tunnel service. Disconnect only stops
 * that service.
 */
package com.belnono.tunnel.activities;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.widget.Spinner;

import app.config.ConfigActivity;
import app.core.AppBootstrap;
import app.core.CrashReporter;
import app.core.PrefStore;
import app.ui.list.NetworkAdapter;
import app.ui.list.ServerAdapter;

import com.belnono.tunnel.service.UDPService;

import dev.atel.doyelvipnet.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringCrypt;

public class OpenVPNClient extends ConfigActivity {
    public Spinner serverSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so a failure later in onCreate already goes to CrashReporter.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
        AppBootstrap.instance = new AppBootstrap(this);
        setContentView(R.layout.main);

        // each server row: name, info and the host that Connect hands to the tunnel service
        ArrayList<String[]> servers = new ArrayList<>();
        JSONArray serverList = getServerList();
        // A null list from getServerList leaves the server spinner empty instead of failing; the
        // null check is part of the loop condition.
        for (int i = 0; serverList != null && i < serverList.length(); i++) {
            JSONObject server = serverList.optJSONObject(i);
            // optString never returns null for a missing field, so every row holds exactly three
            // strings; index 2 is what onActivityResult saves.
            servers.add(new String[]{server.optString(StringCrypt.decrypt("", "")),
                    server.optString(StringCrypt.decrypt("", "")), server.optString(StringCrypt.decrypt("", ""))});
        }
        serverSpinner = findViewById(R.id.servers);
        serverSpinner.setAdapter(new ServerAdapter(this, servers));

        ArrayList<JSONObject> networks = new ArrayList<>();
        JSONObject config = loadConfig();
        // With no loaded config, or no such array in it, the network spinner stays empty.
        JSONArray networkList = config != null ? config.optJSONArray(StringCrypt.decrypt("", "")) : null;
        for (int i = 0; networkList != null && i < networkList.length(); i++) {
            networks.add(networkList.optJSONObject(i));
        }
        ((Spinner) findViewById(R.id.networks)).setAdapter(new NetworkAdapter(this, networks));

        findViewById(R.id.connect).setOnClickListener(v -> {
            Intent permission = VpnService.prepare(this);
            // VpnService.prepare returns null when the app already holds VPN permission; the
            // handler is then called directly with RESULT_OK, so both paths reach the service
            // start the same way.
            if (permission != null) {
                startActivityForResult(permission, 0);
            } else {
                onActivityResult(0, RESULT_OK, null);
            }
        });
        // Stopping by class needs no handle to the running service, and asking to stop a service
        // that is not running is harmless.
        findViewById(R.id.disconnect).setOnClickListener(v -> stopService(new Intent(this, UDPService.class)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A denied or cancelled permission dialog ends here and leaves both the preferences and
        // the service untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The selected item is one of the String[] rows built in onCreate; it is null when the
        // list is empty, and then an empty host is stored.
        String[] server = (String[]) serverSpinner.getSelectedItem();
        // apply updates the in-memory preferences at once, so the host is already in place when
        // the service is started on the next line.
        new PrefStore(this).edit().putString(StringCrypt.decode("", ""), server != null ? server[2] : "").apply();
        startService(new Intent(this, UDPService.class));
    }
}
