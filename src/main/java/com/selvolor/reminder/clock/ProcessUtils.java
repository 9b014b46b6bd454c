/*
 * Decides whether the current process is the app's main process by finding the current process
 * name and comparing it with the process name in the app's ApplicationInfo. On Android P and later
 * the name comes from Application.getProcessName(). On earlier versions it first tries reflection
 * on ActivityThread.currentProcessName. If that yields nothing, it scans the running app processes
 * for the current pid.
 */
package com.selvolor.reminder.clock;

import androidx.work.Configuration;
import androidx.work.Logger;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public abstract class ProcessUtils {

    public static final String TAG = Logger.tagWithPrefix("ProcessUtils");

    public static boolean isMainProcess(Context context, Configuration config) {
        ActivityManager activityManager;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses;
        String string;
        int i = Build.VERSION.SDK_INT;
        if (i >= Build.VERSION_CODES.P) {
            string = Application.getProcessName();
        } else {
            // Any step of the reflection can throw, for example a missing class or method or
            // denied access, so the whole lookup sits in one try block.
            try {
                Method method = Class.forName("android.app.ActivityThread", false, ProcessUtils.class.getClassLoader()).getDeclaredMethod("currentProcessName");
                method.setAccessible(true);
                Object invoke = method.invoke(null);
                // A non-String result, including null, leaves the name unknown so that the pid
                // scan runs.
                if (invoke instanceof String) {
                    string = (String) invoke;
                } else {
                    string = null;
                }
            } catch (Throwable th) {
                Logger.get().debug(TAG, "Unable to check ActivityThread for processName", th);
                string = null;
            }
            // Fall back to matching the current pid against the running app processes
            if (string == null) {
                int myPid = android.os.Process.myPid();
                activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    runningAppProcesses = activityManager.getRunningAppProcesses();
                } else {
                    runningAppProcesses = null;
                }
                // If no entry matches myPid, or the list is null or empty, the name stays null,
                // and the final TextUtils.equals returns true only if the application's
                // processName is also null.
                string = null;
                if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                    Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            ActivityManager.RunningAppProcessInfo next = it.next();
                            if (next.pid == myPid) {
                                string = next.processName;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        // Throws NullPointerException when config is null; no other use is made of config.
        config.getClass();
        if (!TextUtils.isEmpty((CharSequence) null)) {
            return TextUtils.equals(string, (CharSequence) null);
        }
        // The names must match exactly; for example, "com.x:worker" against "com.x" gives false.
        return TextUtils.equals(string, context.getApplicationInfo().processName);
    }
}
