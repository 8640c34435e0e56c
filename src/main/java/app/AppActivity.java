/*
 * An activity type with no members of its own, so it behaves exactly like the platform Activity.
 */
package app;

import android.app.Activity;

public class AppActivity extends Activity {
}
