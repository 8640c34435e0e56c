package app.core;

import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.belnono.tunnel.activities.ExceptionActivity;
import com.belnono.tunnel.activities.OpenVPNClient;

import util.StringCrypt;
import app.AppActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final AppActivity context;

    public CrashReporter(AppActivity context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        e.printStackTrace();
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        StringBuilder errorReport = new StringBuilder();
        errorReport.append(StringCrypt.decode("", ""));
        errorReport.append(result.toString());
        errorReport.append(StringCrypt.decode("", ""));
        errorReport.append(StringCrypt.decode("", ""));
        errorReport.append(Build.BRAND);
        errorReport.append("\n");
        errorReport.append(StringCrypt.decode("", ""));
        errorReport.append(Build.DEVICE);
        errorReport.append("\n");
        errorReport.append(StringCrypt.decode("", ""));
        errorReport.append(Build.MODEL);
        errorReport.append("\n");
        errorReport.append(StringCrypt.decode("", ""));
        errorReport.append(Build.ID);
        errorReport.append("\n");
        errorReport.append(StringCrypt.decode("", ""));
        errorReport.append(Build.PRODUCT);
        errorReport.append("\n");
        errorReport.append(StringCrypt.decode("", ""));
        errorReport.append(StringCrypt.decode("", ""));
        errorReport.append(Build.VERSION.SDK);
        errorReport.append("\n");
        errorReport.append(StringCrypt.decode("", ""));
        errorReport.append(Build.VERSION.RELEASE);
        errorReport.append("\n");
        errorReport.append(StringCrypt.decode("", ""));
        errorReport.append(Build.VERSION.INCREMENTAL);
        errorReport.append("\n\n");
        errorReport.append(StringCrypt.decode("", ""));
        errorReport.append("\n");
        try {
            Class<?> activityClass;
            if (errorReport.toString().contains(StringCrypt.decode("", "")) || errorReport.toString().contains(StringCrypt.decode("", ""))) {
                activityClass = OpenVPNClient.class;
            } else {
                activityClass = ExceptionActivity.class;
            }
            Intent intent = new Intent(this.context, activityClass);
            intent.putExtra(StringCrypt.decode("", ""), errorReport.toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.context.startActivity(intent);
            Process.killProcess(Process.myPid());
            System.exit(10);
        } catch (Throwable th) {
            throw new NoClassDefFoundError(th.getMessage());
        }
    }
}
