/*
 * Tells whether this process is the app's main process. It finds its own pid among the running
 * processes and compares that process's name with the package name. When the system gives no data,
 * it assumes true.
 */
package com.eltara.pushsdk.push.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/** Whether the code runs in the app's main process (not a :push or other sub-process). */
public class MainProcess {

    public static boolean isMainProcess(Context context) {
        if (context == null) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return true;
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return true;
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // A sub-process named with the package plus ":push" fails this equality, so it
                // gives false.
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
