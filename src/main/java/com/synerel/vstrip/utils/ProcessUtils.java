package com.synerel.vstrip.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Finds the name of a process of this app, so that work meant for the main process only runs
 * there.
 */
public class ProcessUtils {

    /**
     * @param context any context of the app
     * @param pid     the process id
     * @return the process name, or null when it cannot be found
     */
    public static String getProcessName(Context context, int pid) {
        String name = readCmdline(pid);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // /proc is not readable (or has no such process): ask the ActivityManager.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Reads /proc/&lt;pid&gt;/cmdline. The name ends at the first NUL byte.
     */
    private static String readCmdline(int pid) {
        if (pid <= 0) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + pid + "/cmdline"), "UTF-8"));
            String line = reader.readLine();
            if (line == null) {
                return null;
            }
            int end = line.indexOf('\0');
            if (end >= 0) {
                line = line.substring(0, end);
            }
            return line.trim();
        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    // Ignore.
                }
            }
        }
    }
}
