package app.common.util;

import android.content.Context;

/**
 * Whether the app may ask for a rating. The only limit is the rated flag that RateDialog checks
 * beside this, so the conditions always hold.
 */
public class RateConditions {

    public static boolean areMet(Context context) {
        // This never refuses, so the rated-flag check in RateDialog must stay.
        return true;
    }
}
