/*
 * Parses a JSON config string, reading data.content.count and the themeShortcutRight value under
 * content.builtin.redDots, and applies it to the theme store badge. The arrival report and badge
 * change happen only after every field has been read.
 */
package app.themestore.shortcut;

import app.analytics.ThemeStoreTracker;

import com.smartcross.app.f;

import org.json.JSONObject;

public class ShortcutConfigParser implements f {

    @Override
    public boolean a(String result) {
        int count;
        String reddotType;
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject content = data.getJSONObject("content");
            count = content.getInt("count");
            JSONObject builtIn = content.getJSONObject("builtin");
            JSONObject reddots = builtIn.getJSONObject("redDots");

            reddotType = reddots.getString("themeShortcutRight");
        } catch (Exception e) {
            // Any missing key, wrong type or malformed JSON returns false, and nothing is reported
            // or changed.
            return false;
        }
        ThemeStoreTracker.reportReddotArrive();
        handleThemeRedDot(count, reddotType);
        return true;
    }

    private void handleThemeRedDot(int count, String value) {
        // "2" clears the badge; "1" reports a show and adds count to the stored badge total; "3"
        // or any other value changes nothing.
        switch (value) {
            case "2":
                ThemeStoreShortcuts.clearBadge();
                break;
            case "1":
                ThemeStoreTracker.reportReddotShow();
                ThemeStoreShortcuts.addBadgeCount(count);
                break;
            case "3":

            default:
                break;

        }
    }

}
