/*
 * Covers the client activity's startup, its connect and disconnect buttons, and two helpers. Here
 * VpnService.prepare returns a permission intent, so the test answers it with RESULT_OK to reach
 * the service start.
 */
package com.belnono.tunnel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.core.AppBootstrap;
import app.core.CrashReporter;

import com.belnono.tunnel.service.UDPService;

import dev.atel.doyelvipnet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenVPNClientTest {
    @Test
    public void opensWithCrashReporterAndBootstrap() {
        OpenVPNClient client = Robolectric.setupActivity(OpenVPNClient.class);
        // The default uncaught-exception handler is global to the JVM, so it stays installed after
        // this test ends.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        assertNotNull(AppBootstrap.instance);
        assertNotNull(client.findViewById(R.id.servers));
    }

    @Test
    public void connectOnceAllowedStartsTunnelServiceAndDisconnectStopsIt() {
        OpenVPNClient client = Robolectric.setupActivity(OpenVPNClient.class);
        ShadowActivity shadow = shadowOf(client);
        client.findViewById(R.id.connect).performClick();
        // Returning RESULT_OK drives onActivityResult as the system would after the user allows
        // the VPN.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Intent started = shadow.getNextStartedService();
        assertEquals(UDPService.class.getName(), started.getComponent().getClassName());

        client.findViewById(R.id.disconnect).performClick();
        // Disconnect stops the service by class, which Robolectric records as a stopped service.
        assertEquals(UDPService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void updateCheckAndToast() {
        OpenVPNClient client = Robolectric.setupActivity(OpenVPNClient.class);
        // 2.1 counts as newer than 2.0, and the reverse does not.
        assertTrue(client.isVersionNewer("2.1", "2.0"));
        assertFalse(client.isVersionNewer("2.0", "2.1"));
        client.showToast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
