/*
 * Gives typed access to the app's private shared preferences: reads return the caller's default
 * when a key is absent, and writes go through an editor.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {
    public final SharedPreferences preferences;

    public PrefStore(Context context) {
        // The file is named after the package, so every PrefStore, even one built for a single
        // write, shares the same values.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public SharedPreferences.Editor edit() {
        // Nothing is stored until apply or commit is called on the returned editor.
        return preferences.edit();
    }
}
