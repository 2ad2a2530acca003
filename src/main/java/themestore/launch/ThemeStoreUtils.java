/*
 * Static helpers for theme store screens: building an active-preview item for a theme list or
 * splicing one in, checking for the theme tab, and starting the launcher theme store after a
 * keyboard state check. The preview item is marked by its key, and insertActivePreview reports
 * where it placed that item.
 */
package themestore.launch;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import app.analytics.LauncherTracker;
import app.keyboard.match.KeyboardState;

import com.bralerix.plugin.activity.BaseActivity;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.themestore.activity.LauncherThemeStoreActivity;
import com.bralerix.plugin.themestore.activity.TabThemeActivity;

import java.util.ArrayList;
import java.util.List;

public class ThemeStoreUtils {
    public static Class<? extends BaseActivity> getTabActivityClass() {
        return TabThemeActivity.class;
    }

    public static List<Item> createPreviewList() {
        Item preview = new Item();
        preview.image = "android.resource://com.ikeyboard.theme.comic.hero.medal/2131165442";
        preview.key = "VIEW_TYPE_ACTIVE_PREVIEW";
        List<Item> items = new ArrayList<>();
        items.add(preview);
        return items;
    }

    /**
     * Mutates and returns the given list. With more than three items, the last two move to the
     * front before the preview goes in at index 2: [A,B,C,D] becomes [C,D,A,B], then [C,D,P,A,B]
     * with position 2. Otherwise the preview is appended, so an empty list gives [P] and position
     * 0.
     */
    public static Pair<List<Item>, Integer> insertActivePreview(List<Item> list) {
        int position;
        Item preview = new Item();
        preview.image = "android.resource://com.ikeyboard.theme.comic.hero.medal/2131165442";
        preview.key = "VIEW_TYPE_ACTIVE_PREVIEW";
        if(list.size() > 3){
            list.add(0,list.remove(list.size()-1));
            list.add(0,list.remove(list.size()-1));
            position = 2;
            list.add(position,preview);
        }else {
            list.add(preview);
            position = list.size() - 1;
        }
        return new Pair<>(list,position);
    }

    public static boolean isTabThemeActivity(Activity activity){
        return activity instanceof TabThemeActivity && ((TabThemeActivity) activity).getCurrentTab() == 1;
    }

    /**
     * Starts the store only when the keyboard state is 4, using request code 103 so the result
     * comes back to the caller's onActivityResult. Any other state starts nothing and returns
     * false.
     */
    public static boolean tryLaunchThemeStore(KeyboardState keyboardState, Activity activity){
        if(keyboardState.getState() == 4) {
            LauncherTracker.reportThemeShow();
            Intent intent = new Intent(activity, LauncherThemeStoreActivity.class);
            intent.putExtra("use_type", 30);
            intent.putExtra("from", "apply");
            activity.startActivityForResult(intent, 103);
            return true;
        }
        return false;
    }

    public static ThemeStoreSplashLauncher getSplashLauncher() {
        return ThemeStoreSplashLauncher.getInstance();
    }
}
