// Stand-in for the cross-promotion SDK's config parser interface (com.smartcross.app.f, name as the SDK ships it).
package com.smartcross.app;

/**
 * Receives the config JSON the SDK hands over; returns whether it was understood.
 */
public interface f {
    boolean a(String result);
}
