/*
 * Names each ad slot the app uses; AdManager uses the ordinal as the ad id.
 */
package app.ads.admob;

/**
 * Ad placements; an ordinal is the ad id that AdManager keys its tables and intents by.
 */
public enum AdPlacement {
    /**
     * Ordinal 0. FallbackAdListener preloads this interstitial when the splash native ad fails.
     * Inserting or reordering any constant shifts every later ordinal, and so every later ad id.
     */
    Ins_splash,
    Ins_active,
    Ins_back,
    Banner_main,
    Banner_main_default,
    Native_Theme_Apply,
    Native_Theme_Apply_Default,
    Native_Guide_Exit,
    Native_Guide_Exit_Default,
    Native_Boosting,
    Native_Boosting_Default,
    Native_Boost_done,
    Native_Boost_done_Default,
    Native_Battery_Boosting,
    Native_Battery_Boosting_Default,
    Native_Battery_Boost_done,
    Native_Battery_Boost_done_Default,
    Native_Theme_Store_Splash,
    Native_Theme_Store_Splash_Default,
    Native_Theme_Store_Detail,
    Native_Theme_Store_Detail_Default,
    Native_Try_Out_KB_Boosting,
    Native_Try_Out_KB_Boosting_Default,
    Native_Try_Out_KB_Boost_done,
    Native_Try_Out_KB_Boost_done_Default,
    Native_recommend
}
