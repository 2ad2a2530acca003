/*
 * Supplies fixed, percent-encoded referrer strings for theme store launches. Each one is built
 * from a source tag followed by the same package identifier. The getters are static and stateless,
 * and getReferrerForType picks one of four of them by an integer launch type.
 */
package themestore.launch;

public class ThemeReferrers {
    public static String getRecommendReferrer() {
        return "recommend%40com.ikeyboard.theme.comic.hero.medal%26utm_content%3Dcom.ikeyboard.theme.comic.hero.medal";
    }

    public static String getApplyLauncherReferrer() {
        return "theme_apply_launcher_guess%40com.ikeyboard.theme.comic.hero.medal%26utm_content%3Dcom.ikeyboard.theme.comic.hero.medal";
    }

    public static String getShortcutTabReferrer() {
        return "shortcut_launcher_tab_pic%40com.ikeyboard.theme.comic.hero.medal%26utm_content%3Dcom.ikeyboard.theme.comic.hero.medal";
    }

    public static String getNokikaBackReferrer() {
        return "nokika_back_launcher%40com.ikeyboard.theme.comic.hero.medal%26utm_content%3Dcom.ikeyboard.theme.comic.hero.medal";
    }

    public static String getKbThemeTabReferrer() {
        return "kbtheme_launcher_tab%40com.ikeyboard.theme.comic.hero.medal%26utm_content%3Dcom.ikeyboard.theme.comic.hero.medal";
    }

    /**
     * Types 1 to 4 map to the keyboard-tab, shortcut-tab, apply and back referrers. Any other
     * value, such as 0 or 5, falls through and yields null, and this switch never chooses the
     * recommend referrer.
     */
    public static String getReferrerForType(int type) {
        switch (type) {
            case 1:
                return getKbThemeTabReferrer();
            case 2:
                return getShortcutTabReferrer();
            case 3:
                return getApplyLauncherReferrer();
            case 4:
                return getNokikaBackReferrer();
        }
        return null;
    }
}
