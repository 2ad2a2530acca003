/*
 * Checks two start-up effects of App.onCreate. Running it twice still broadcasts exactly one
 * launcher shortcut, named "Theme Store" and pointing to ThemeStoreSplash. A pushed configuration
 * with a red dot stores a badge count of 3, which opening ShortcutThemeStoreActivity then sets
 * back to 0. The preference cache is cleared before each test so values written by earlier tests
 * are not read back.
 */
package app.themestore.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bralerix.plugin.TestLooper;
import com.bralerix.plugin.TestSupport;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.themestore.activity.ShortcutThemeStoreActivity;
import com.bralerix.plugin.themestore.activity.ThemeStoreSplash;
import com.smartcross.app.CrossPromotion;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreShortcutTest {

    @Rule
    public final ExternalResource themeServer = TestSupport.themeServer();
    private App app;

    /** Forgets the values PreferenceCache kept from earlier tests, then starts the app again. */
    @Before
    public void restartApp() {
        app = (App) RuntimeEnvironment.getApplication();
        TestSupport.clearPreferenceCache();
    }

    @Test
    public void startCreatesTheShortcutToTheStoreSplashOnce() {
        // Two starts in a row, which must still produce only one INSTALL_SHORTCUT broadcast.
        app.onCreate();
        app.onCreate();

        int shortcuts = 0;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            // Only shortcut-install broadcasts are counted; the app may send others as well.
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(broadcast.getAction())) {
                shortcuts++;
                Intent target = broadcast.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                assertEquals(ThemeStoreSplash.class.getName(), target.getComponent().getClassName());
                assertEquals("Theme Store", broadcast.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
            }
        }
        assertEquals(1, shortcuts);
    }

    @Test
    public void pushedRedDotSetsTheBadgeAndTheThemeListClearsIt() throws IOException {
        // The badge checked below is 3, the value of count; themeShortcutRight is "1".
        String config = "{\"data\":{\"content\":{\"count\":3,\"builtin\":{\"redDots\":{\"themeShortcutRight\":\"1\"}}}}}";
        // The file has to exist before onCreate runs, because the badge is set during start-up.
        Files.write(new File(app.getFilesDir(), CrossPromotion.CONFIG_FILE).toPath(),
                config.getBytes(StandardCharsets.UTF_8));
        SharedPreferences prefs = app.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);

        app.onCreate();
        assertEquals(3, prefs.getInt("sp_key_theme_store_badger_count", 0));

        Robolectric.buildActivity(ShortcutThemeStoreActivity.class,
                new Intent(app, ShortcutThemeStoreActivity.class)).setup();
        // The default of -1 keeps a missing key from passing as 0; only an actual write of 0 ends
        // the wait.
        assertTrue(TestLooper.advanceUntil(() -> prefs.getInt("sp_key_theme_store_badger_count", -1) == 0, 2000));
    }
}
