/*
 * Checks the crash path end to end. CrashReporter, given an uncaught exception, starts the client
 * activity with a report extra and exits the process. ExceptionActivity shows a report passed in
 * that same extra. A temporary security manager turns the exit into an exception, so the test
 * process survives.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnono.tunnel.activities.ExceptionActivity;
import com.belnono.tunnel.activities.OpenVPNClient;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.StringCrypt;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
    @Test
    public void uncaughtExceptionStartsTheLauncherWithTheReport() {
        OpenVPNClient client = Robolectric.setupActivity(OpenVPNClient.class);
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws instead of letting the JVM exit; checkPermission is overridden empty,
        // so installing and later restoring the manager is allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            new CrashReporter(client).uncaughtException(Thread.currentThread(), new IllegalStateException("broken tunnel"));
            fail("System.exit was not called");
        } catch (NoClassDefFoundError expected) {
            // The test expects the blocked exit to surface as a NoClassDefFoundError carrying the
            // checkExit message, which pins the exit status to 10.
            assertEquals("exit 10", expected.getMessage());
        } finally {
            // Restored in finally so a failed assertion does not leave exits blocked for later
            // tests.
            System.setSecurityManager(previous);
        }
        // Robolectric records started activities instead of launching them, so the intent can be
        // inspected after the exit.
        Intent started = shadowOf(client).getNextStartedActivity();
        assertEquals(OpenVPNClient.class.getName(), started.getComponent().getClassName());
        // The extra key is whatever StringCrypt.decode returns; the report must contain the
        // exception's message.
        assertTrue(started.getStringExtra(StringCrypt.decode("", "")).contains("broken tunnel"));
    }

    @Test
    public void exceptionActivityShowsTheReport() {
        Intent intent = new Intent().putExtra(StringCrypt.decode("", ""), "the report");
        ExceptionActivity activity = Robolectric.buildActivity(ExceptionActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The report is found by position: a LinearLayout whose first child is a ScrollView
        // holding the TextView, so reordering that layout breaks this test.
        ScrollView scroll = (ScrollView) ((LinearLayout) content.getChildAt(0)).getChildAt(0);
        assertEquals("the report", ((TextView) scroll.getChildAt(0)).getText().toString());
    }
}
