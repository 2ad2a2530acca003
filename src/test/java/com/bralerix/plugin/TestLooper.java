package com.bralerix.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Lets time pass on the main looper in small steps, pausing briefly at each step so that answers
 * from the theme server and the worker thread get posted to it.
 */
public final class TestLooper {

    private TestLooper() {
    }

    public static void advance(long millis) {
        advanceUntil(() -> false, millis);
    }

    /** Advances until the condition holds or millis of looper time have passed; returns the condition. */
    public static boolean advanceUntil(BooleanSupplier condition, long millis) {
        // Steps of 50 ms, checking the condition before each step. A condition that already holds
        // costs no looper time. For example, 120 ms runs at most three steps, which is 150 ms.
        for (long passed = 0; passed < millis && !condition.getAsBoolean(); passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep lets other threads post to the main looper before the next step.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }
}
