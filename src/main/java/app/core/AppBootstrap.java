package app.core;

import android.content.Context;

import util.StringCrypt;

public class AppBootstrap {
    public static AppBootstrap instance;

    public AppBootstrap(Context context) {
    }

    static {
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
        StringCrypt.decode("", "");
    }
}
