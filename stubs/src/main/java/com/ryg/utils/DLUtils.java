/*
 * Stand-in for the DL plugin framework's helpers (see com.ryg.dynamicload.DLPlugin).
 */
package com.ryg.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Process;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Properties;

public class DLUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** The properties file of these assets, or null when it can't be read. */
    public static Properties readAssertPropertiesFile(AssetManager assets, String fileName) {
        try {
            InputStream in = assets.open(fileName);
            try {
                Properties p = new Properties();
                p.load(new InputStreamReader(in, "UTF-8"));
                return p;
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Kills the package's other processes (pkg:name), where plugins would run, so that they restart. */
    public static void killDLProcess(Context context, String pkg) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.processName.startsWith(pkg + ":") && p.pid != Process.myPid()) {
                Process.killProcess(p.pid);
            }
        }
    }
}
