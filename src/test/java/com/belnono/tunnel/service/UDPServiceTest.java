/*
 * Checks that a second start replaces the service's stats thread and ends the first one. It also
 * checks that a bind with the VPN service action gets the platform binder, not the app's
 * LocalBinder.
 */
package com.belnono.tunnel.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UDPServiceTest {
    @Test
    public void aSecondStartEndsTheFirstStatsThread() throws InterruptedException {
        UDPService service = Robolectric.setupService(UDPService.class);
        Thread first = start(service);
        start(service);
        // join waits up to five seconds; a first thread still alive after that means the restart
        // did not stop it.
        first.join(5000);
        assertFalse(first.isAlive());
        // The surviving thread is interrupted so it does not outlive the test.
        service.monitorThread.interrupt();
    }

    // The start goes on past the stats thread only where the hidden notification service name is known.
    private static Thread start(UDPService service) {
        try {
            service.onStartCommand(new Intent(), 0, 1);
        } catch (NullPointerException stoppedAtTheNotificationService) {
        }
        // Read after the call, so a start cut short by the exception still returns the thread it
        // created.
        return service.monitorThread;
    }

    @Test
    public void theSystemBindingTheVpnGetsThePlatformBinder() {
        UDPService service = Robolectric.setupService(UDPService.class);
        // This is the action the system binds a VPN service with, which is why the platform binder
        // is expected.
        IBinder binder = service.onBind(new Intent(VpnService.SERVICE_INTERFACE));
        assertNotNull(binder);
        assertFalse(binder instanceof UDPService.LocalBinder);
    }
}
