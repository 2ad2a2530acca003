/*
 * Produces a boost figure as a random 5–29% of total device memory (nextInt(25) gives 0–24, plus
 * 5), read through DeviceMemoryInfo and returned in bytes or in whole 8 MiB units, each form with
 * its own cached draw.
 */
package com.bralerix.plugin.cleaner;

import com.bralerix.plugin.manager.App;

import java.util.Random;

public class BoostAmountCalculator {
    private static Random random = new Random();
    private static int cachedUnits = 0;
    private static long cachedBytes = 0;

    public static int bytesToEightMbUnits(long bytes) {
        return (int) (bytes / (8L * 1024L * 1024L));
    }

    private static int randomPercentOfMemory() {
        return (int) (DeviceMemoryInfo.getTotalMemory(App.getAppContext()) * ((random.nextInt(25) + 5) * 0.01F));
    }

    /**
     * Returns the value drawn on the previous call and stores a fresh draw; the first call,
     * finding 0, returns its fresh draw itself.
     */
    public static long nextBoostedBytes() {
        long previous = cachedBytes;
        cachedBytes = randomPercentOfMemory();
        if (previous == 0) {
            previous = cachedBytes;
        }
        return previous;
    }

    public static int nextBoostedUnits() {
        int previous = cachedUnits;
        cachedUnits = bytesToEightMbUnits(randomPercentOfMemory());
        if (previous == 0) {
            previous = cachedUnits;
        }
        return previous;
    }
}
