/*
 * Supplies the inherited boost result screen with its four native ad placements as AdPlacement
 * ordinals: a primary and a Default variant for the boosting phase, and a primary and a Default
 * variant for the done phase.
 */
package com.bralerix.plugin.cleaner;

import app.ads.admob.AdPlacement;

public class TryOutKeyboardBoostResultActivity extends BoostResultActivity {
    @Override
    protected int getDefaultResultAdPlacement() {
        return AdPlacement.Native_Try_Out_KB_Boost_done_Default.ordinal();
    }

    @Override
    protected int getDefaultAdPlacement() {
        return AdPlacement.Native_Try_Out_KB_Boosting_Default.ordinal();
    }

    @Override
    protected int getResultAdPlacement() {
        return AdPlacement.Native_Try_Out_KB_Boost_done.ordinal();
    }

    @Override
    protected int getAdPlacement() {
        return AdPlacement.Native_Try_Out_KB_Boosting.ordinal();
    }

}
