package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import util.StringCrypt;

public class SettingsManager {
    public static SettingsManager instance;
    public static SharedPreferences.Editor editor;
    public static PrefStore prefs;
    public Context context;

    public SettingsManager(Context context) {
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        this.context = context;
        prefs = new PrefStore(context);
        editor = prefs.edit();
    }

    public final String payload = StringCrypt.decode("", "");

    static {
        StringCrypt.decode("", "");
    }

    public static String mask(String input) {
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            masked.append(StringCrypt.decode("", ""));
        }
        return masked.toString();
    }

    public static SettingsManager getInstance(Context context) {
        if (instance == null) instance = new SettingsManager(context);
        return instance;
    }

    public boolean isFirstRun() {
        return prefs.getBoolean(StringCrypt.decode("", ""), false);
    }

    public String getUserName() {
        return prefs.getString(StringCrypt.decode("", ""), "");
    }

    public String getPassword() {
        return prefs.getString(StringCrypt.decode("", ""), "");
    }

    public String getHostName() {
        return prefs.getString(StringCrypt.decode("", ""), "").replace(StringCrypt.decode("", ""), "");
    }

    public String getServerAddress() {
        return prefs.getString(StringCrypt.decode("", ""), "");
    }

    public String getProfileName() {
        return prefs.getString(StringCrypt.decode("", ""), "");
    }

    public int getRetryCount() {
        return prefs.getInt(StringCrypt.decode("", ""), 0);
    }

    public String getLastServer() {
        return prefs.getString(StringCrypt.decode("", ""), "");
    }

    public boolean isAutoConnect() {
        return prefs.getBoolean(StringCrypt.decode("", ""), false);
    }

    public boolean isCompressed() {
        return prefs.getBoolean(StringCrypt.decode("", ""), false);
    }

    public void setNotifications(boolean enabled) {
        editor.putBoolean(StringCrypt.decode("", ""), enabled).apply();
    }

    public void setAuthToken(String token) {
        editor.putString(StringCrypt.decode("", ""), token).apply();
    }
}
