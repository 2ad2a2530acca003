package app.keyboard.match.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.common.util.PackageUtils;
import app.keyboard.match.KeyboardState;

import com.bralerix.plugin.manager.App;

/**
 * The "activate theme" action for each keyboard state.
 */
public class KeyboardStateUtils {

    /**
     * State 4 opens the current keyboard with the theme, 3 the input-method settings to switch to
     * the installed keyboard, any other the store page to install or update it. A null activity
     * falls back to the app context.
     */
    public static void handle(Activity activity, KeyboardState state) {
        // A non-activity context works here because start always adds FLAG_ACTIVITY_NEW_TASK.
        Context context = activity == null ? App.getAppContext() : activity;
        if (state.getState() == 4) {
            handlePackage(context, state.getPackageName());
        } else if (state.getState() == 3) {
            start(context, new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
        } else {
            PackageUtils.openStore(context, state.getPackageName(), "theme");
        }
    }

    /**
     * Launches the keyboard pkg with extra key_source=theme; does nothing when it has no launcher.
     */
    public static void handlePackage(Context context, String pkg) {
        // Null when pkg is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            start(context, intent.putExtra("key_source", "theme"));
        }
    }

    private static void start(Context context, Intent intent) {
        try {
            // NEW_TASK is required when starting from the app context. A missing target activity
            // is caught and logged, so the tap then does nothing.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
