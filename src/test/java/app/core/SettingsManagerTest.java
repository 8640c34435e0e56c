/*
 * Checks that a value written through setAuthToken comes back from getHostName. It also comes back
 * from getUserName on a fresh instance, which shows the value lives in shared storage and not in
 * the instance.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {
    @Test
    public void storedValueComesBackThroughTheGetters() {
        SettingsManager settings = new SettingsManager(RuntimeEnvironment.getApplication());
        settings.setAuthToken("vpn.example.org");
        // the hidden keys are all the same key here
        assertEquals("vpn.example.org", settings.getHostName());
        assertEquals("vpn.example.org", new SettingsManager(RuntimeEnvironment.getApplication()).getUserName());
    }
}
