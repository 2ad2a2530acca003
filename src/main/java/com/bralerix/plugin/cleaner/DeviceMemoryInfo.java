package com.bralerix.plugin.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class DeviceMemoryInfo {
    private static final Random random = new Random();
    private static long cachedTotalMemory = 0;

    /**
     * read the total memory of device in bytes from the first line of /proc/meminfo
     *
     * @return total memory, or 0 if it could not be read
     */
    private static long readMemInfoTotal() {
        // The first line of meminfo is expected to hold MemTotal in kB. Taking every digit assumes
        // no other digits appear on that line.
        try {
            File file = new File("/proc/meminfo");
            FileInputStream inputStream = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            // The streams are closed once the line is read, before the parsing below can throw.
            String shownMemoryString = bufferedReader.readLine();
            bufferedReader.close();
            for (char c : shownMemoryString.toCharArray()) {
                if (c >= '0' && c <= '9') {
                    stringBuilder.append(c);
                }
            }
            long v = Long.parseLong(stringBuilder.toString());
            // The kB value is turned into bytes. A missing line or no digits causes an exception,
            // and the method returns 0.
            return v * 1024L;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * get the total memory of device in bytes
     *
     * @param appContext context used to query the ActivityManager
     * @return total memory
     */
    public static long getTotalMemory(Context appContext) {

        // The result is cached after the first success, and the fixed defaults below are cached
        // too, so the real value is never queried again.
        if (cachedTotalMemory > 0) {
            return cachedTotalMemory;
        }

        // The meminfo file is read only below Lollipop; newer versions go straight to
        // ActivityManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            cachedTotalMemory = readMemInfoTotal();
        if (cachedTotalMemory > 0)
            return cachedTotalMemory;

        // totalMem needs API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                cachedTotalMemory = memoryInfo.totalMem;
            }
        }
        if (cachedTotalMemory > 0)
            return cachedTotalMemory;

        // If nothing could be read, a default is chosen by API level: 512 MiB, 1 GiB or 2 GiB.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            cachedTotalMemory = 512 * 1024 * 1024L;
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            cachedTotalMemory = 1024 * 1024 * 1024L;
        else
            cachedTotalMemory = 2048 * 1024 * 1024L;

        return cachedTotalMemory;
    }
}
