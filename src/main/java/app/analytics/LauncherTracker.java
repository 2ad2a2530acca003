/*
 * Reports launcher, theme and shortcut screen events to Analytics and mirrors each one to
 * EventLogger with the same page and action. Page names come from the static strings below. Each
 * parameterised event gets a fresh StatsParams.EventParams per call, carrying a package name under
 * "name" or a red-dot flag under "reddot". Recommendation shows and clicks enter through
 * reportRecommendShowByType and reportRecommendClickByType, which pick a private reporter by an
 * integer type. The theme recommend and banner methods instead send a single event name through
 * onSingleEvent, adding a position and, for shows, a group id.
 */
package app.analytics;

import android.text.TextUtils;

import app.tips.EventLogger;

import app.common.analytics.Analytics;
import stats.common.StatsParams;

import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.ResourceCache;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.Recommend;

public class LauncherTracker {

    /**
     * These page names are passed as the first argument to Analytics and EventLogger, and each one
     * groups the events reported for one screen or tab.
     */
    private static String mainPage = "page_main";
    private static String backLauncherPage = "nokika_back_launcher";
    private static String themeApplyPage = "theme_apply_launcher";
    private static String shortcutTab = "shortcut";

    /**
     * Used only by reportBackClick.
     */
    private static String newUserSource = "apk_new_user";

    public static void reportLauncherShow() {
        // EventLogger.logEvent does nothing, so only the Analytics call reaches a backend.
        Analytics.onEvent(App.getAppContext(), backLauncherPage, "show");
        EventLogger.logEvent(backLauncherPage , "show");
    }

    /**
     * Callers reach this through type 4; recommend must be non-null because its package name is
     * read.
     */
    private static void reportRecommendShow(Recommend recommend) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("name", recommend.getPkg_name());
        Analytics.reportEvent(App.getAppContext(), backLauncherPage, "recommend_show", eventParams);
        EventLogger.logEvent(backLauncherPage , "recommend_show" , eventParams);
    }

    /**
     * The matching show event goes through reportEvent, while this click goes through onEvent.
     */
    private static void reportRecommendClick(Recommend recommend) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("name", recommend.getPkg_name());
        Analytics.onEvent(App.getAppContext(), backLauncherPage, "recommend_click", eventParams);
        EventLogger.logEvent(backLauncherPage , "recommend_click" , eventParams);
    }

    public static void reportThemeShow() {
        Analytics.onEvent(App.getAppContext(), themeApplyPage, "show");
        EventLogger.logEvent(themeApplyPage , "show");
    }

    /**
     * This is type 3 in the by-type dispatchers and is reported under the theme apply page.
     */
    private static void reportGuessShow(Recommend recommend) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("name", recommend.getPkg_name());
        Analytics.reportEvent(App.getAppContext(), themeApplyPage, "guess_show", eventParams);
        EventLogger.logEvent(themeApplyPage , "guess_show" , eventParams);

    }

    private static void reportGuessClick(Recommend recommend) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("name", recommend.getPkg_name());
        Analytics.onEvent(App.getAppContext(), themeApplyPage, "guess_click", eventParams);
        EventLogger.logEvent(themeApplyPage , "guess_click" , eventParams);
    }

    /**
     * Maps type to a reporter: 1 is the main page picture, 2 the shortcut tab picture, 3 the theme
     * apply guess and 4 the back launcher recommend; any other value reports nothing. For example,
     * type 2 sends launcher_tab_pic_show under the shortcut page.
     */
    public static void reportRecommendShowByType(int type, Recommend recommend) {
        switch (type) {
            case 1:
                reportLauncherPicShow(recommend);
                break;
            case 2:
                reportLauncherTabPicShow(recommend);
                break;
            case 3:
                reportGuessShow(recommend);
                break;
            case 4:
                reportRecommendShow(recommend);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same type numbering as reportRecommendShowByType, so the show and the click of one
     * slot land under the same page.
     */
    public static void reportRecommendClickByType(int type, Recommend recommend) {
        switch (type) {
            case 1:
                reportLauncherPicClick(recommend);
                break;
            case 2:
                reportLauncherTabPicClick(recommend);
                break;
            case 3:
                reportGuessClick(recommend);
                break;
            case 4:
                reportRecommendClick(recommend);
                break;
            // Unknown types reach the end of the switch and report nothing.
            default:
        }
    }

    /**
     * The boolean becomes the string "1" or "0" under "reddot", and the other reddot methods use
     * the same encoding.
     */
    public static void reportLauncherPageShow(boolean reddot) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("reddot" , reddot ? "1" : "0");
        Analytics.onEvent(App.getAppContext(), mainPage, "launcher_page_show" , eventParams);
        EventLogger.logEvent(mainPage , "launcher_page_show" , eventParams);
    }

    /**
     * Sends the same payload as reportLauncherPageShow under a different action.
     */
    public static void reportPageEnter(boolean reddot) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("reddot" , reddot ? "1" : "0");
        Analytics.onEvent(App.getAppContext(), mainPage, "page_enter" , eventParams);
        EventLogger.logEvent(mainPage , "page_enter" , eventParams);
    }

    public static void reportLauncherClick(boolean reddot) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("reddot" , reddot ? "1" : "0");
        Analytics.onEvent(App.getAppContext(), mainPage, "launcher_click" , eventParams);
        EventLogger.logEvent(mainPage , "launcher_click" , eventParams);
    }

    public static void reportThemeClick(boolean reddot) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("reddot" , reddot ? "1" : "0");
        Analytics.onEvent(App.getAppContext(), mainPage, "theme_click" , eventParams);
        EventLogger.logEvent(mainPage , "theme_click" , eventParams);
    }

    /**
     * This is the type 1 target and sends under the main page.
     */
    private static void reportLauncherPicShow(Recommend recommend) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("name", recommend.getPkg_name());
        Analytics.reportEvent(App.getAppContext(), mainPage, "launcher_pic_show", eventParams);
        EventLogger.logEvent(mainPage , "launcher_pic_show" ,eventParams);
    }

    private static void reportLauncherPicClick(Recommend recommend) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("name", recommend.getPkg_name());
        Analytics.onEvent(App.getAppContext(), mainPage, "launcher_pic_click", eventParams);
        EventLogger.logEvent(mainPage , "launcher_pic_click" , eventParams);
    }

    /**
     * The four shortcut tab methods send no parameters, only the page and the action.
     */
    public static void reportLauncherTabClick() {
        Analytics.onEvent(App.getAppContext(), shortcutTab, "launcher_tab_click");
        EventLogger.logEvent(shortcutTab , "launcher_tab_click");
    }

    public static void reportLauncherTabShow() {
        Analytics.onEvent(App.getAppContext(), shortcutTab, "launcher_tab_show");
        EventLogger.logEvent(shortcutTab , "launcher_tab_show");
    }

    public static void reportThemeTabClick() {
        Analytics.onEvent(App.getAppContext(), shortcutTab, "theme_tab_click");
        EventLogger.logEvent(shortcutTab , "theme_tab_click");
    }

    public static void reportThemeTabShow() {
        Analytics.onEvent(App.getAppContext(), shortcutTab, "theme_tab_show");
        EventLogger.logEvent(shortcutTab , "theme_tab_show");
    }

    /**
     * This is the type 2 click target. Unlike the other recommendation clicks, it goes through
     * reportEvent, the same call its show counterpart uses.
     */
    private static void reportLauncherTabPicClick(Recommend recommend) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("name", recommend.getPkg_name());
        Analytics.reportEvent(App.getAppContext(), shortcutTab, "launcher_tab_pic_click", eventParams);
        EventLogger.logEvent(shortcutTab , "launcher_tab_pic_click" , eventParams);
    }

    private static void reportLauncherTabPicShow(Recommend recommend) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("name", recommend.getPkg_name());
        Analytics.reportEvent(App.getAppContext(), shortcutTab, "launcher_tab_pic_show", eventParams);
        EventLogger.logEvent(shortcutTab , "launcher_tab_pic_show" , eventParams);
    }

    /**
     * Reports under the main page, not the theme apply page, with the same reddot encoding.
     */
    public static void reportThemePageShow(boolean reddot) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("reddot" , reddot ? "1" : "0");
        Analytics.onEvent(App.getAppContext(), mainPage, "theme_page_show" , eventParams);
        EventLogger.logEvent(mainPage , "theme_page_show" , eventParams);
    }

    public static void reportBack() {
        // Shares the back launcher page with the recommend events above.
        Analytics.onEvent(App.getAppContext(), backLauncherPage, "back");
        EventLogger.logEvent(backLauncherPage , "back");
    }

    /**
     * The only event reported under newUserSource.
     */
    public static void reportBackClick() {
        Analytics.onEvent(App.getAppContext(), newUserSource, "back_click");
        EventLogger.logEvent(newUserSource , "back_click");
    }

    /**
     * Sends one event name with no page. The position is turned into a string, so pos 3 becomes
     * "3", and groupid is read from the current ResourceCache key at call time.
     */
    public static void reportThemeRecommendShow(Item item, int pos) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("name" , item.pkgName);
        eventParams.put("position" , pos + "");
        eventParams.put("groupid", ResourceCache.getInstance().cacheKey);
        Analytics.onSingleEvent(App.getAppContext(), "theme_recommend_show" , eventParams);
        EventLogger.logEvent("theme_recommend_show" , eventParams);
    }

    /**
     * Carries name and position but no groupid, unlike the show event.
     */
    public static void reportThemeRecommendClick(Item item, int pos) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("name" , item.pkgName);
        eventParams.put("position" , pos + "");
        Analytics.onSingleEvent(App.getAppContext(), "theme_recommend_click" , eventParams);
        EventLogger.logEvent("theme_recommend_click" , eventParams);
    }

    public static void reportThemeBannerShow(Item item, int pos) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        // An empty or null package name falls back to this app's own package, so the name
        // parameter is not left empty.
        String pkg = item.pkgName;
        if (TextUtils.isEmpty(pkg)) {
            pkg = App.getAppContext().getPackageName();
        }
        eventParams.put("name" , pkg);
        eventParams.put("position" , pos + "");
        eventParams.put("groupid", ResourceCache.getInstance().cacheKey);
        Analytics.onSingleEvent(App.getAppContext(), "theme_banner_show" , eventParams);
        EventLogger.logEvent("theme_banner_show" , eventParams);
    }
}
