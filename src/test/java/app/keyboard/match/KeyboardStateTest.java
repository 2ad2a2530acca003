/*
 * Checks the state number that KeyboardMatcherRegistry.updateState derives from the device: 1 with
 * nothing installed (offering the default package), 3 when the keyboard is installed but not
 * current, and 4 when it is the current input method. It also checks that
 * KeyboardStateUtils.handle acts on each state, and that an ExitAdHandler dismissed before showing
 * starts nothing. Installed packages are cached per JVM, so each test reloads them before reading
 * the state.
 */
package app.keyboard.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import app.ads.admob.ThemeAdChecker;
import app.ads.handler.ExitAdHandler;
import app.keyboard.match.config.constant.KeyboardPackages;
import app.keyboard.match.config.defaults.KeyboardDefaults;
import app.keyboard.match.core.KeyboardType;
import app.keyboard.match.core.util.KeyboardStateUtils;

import com.bralerix.plugin.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardStateTest {
    private static final String KEYBOARD = KeyboardPackages.SECONDARY_KEYBOARD;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Recomputes the state from the application on each call, rather than reusing an earlier
     * result.
     */
    private KeyboardState state() {
        return KeyboardMatcherRegistry.getInstance().updateState(app);
    }

    @Test
    public void nothingInstalledOffersTheDefaultKeyboard() {
        // Needed even with nothing installed, because an earlier test in the same JVM may have
        // left the keyboard in the cached package list.
        TestSupport.reloadKeyboards();

        KeyboardState state = state();
        assertEquals(1, state.getState());
        assertEquals(KeyboardDefaults.DEFAULT_PACKAGE, state.getPackageName());
    }

    @Test
    public void installedKeyboardThatIsNotCurrentIsState3() {
        TestSupport.installKeyboard(KEYBOARD);
        TestSupport.reloadKeyboards();

        KeyboardState state = state();
        assertEquals(3, state.getState());
        assertEquals(KEYBOARD, state.getPackageName());
    }

    @Test
    public void currentInputMethodIsState4() {
        TestSupport.installKeyboard(KEYBOARD);
        // Writes DEFAULT_INPUT_METHOD as "pkg/.Ime", which the matcher must recognise as this
        // package being current.
        TestSupport.makeCurrent(KEYBOARD);
        TestSupport.reloadKeyboards();

        KeyboardState state = state();
        assertEquals(4, state.getState());
        assertEquals(KEYBOARD, state.getPackageName());
    }

    @Test
    public void packageAddedBroadcastChangesTheState() {
        TestSupport.reloadKeyboards();
        assertEquals(1, state().getState());

        TestSupport.installKeyboard(KEYBOARD);
        // No reloadKeyboards here: the ACTION_PACKAGE_ADDED broadcast alone has to refresh the
        // state, and it is delivered when the main looper idles.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + KEYBOARD)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, state().getState());
    }

    @Test
    public void applyActionFollowsTheState() {
        TestSupport.installKeyboard(KEYBOARD);
        // No activity at hand (a handler dismissed before it was shown): the app context is used.
        KeyboardStateUtils.handle(null, new KeyboardState(4, KEYBOARD, KeyboardType.MAIN_KEYBOARD));
        Intent launch = shadowOf(app).getNextStartedActivity();
        // State 4 launches the keyboard's own launcher activity, the pkg + ".Main" component that
        // installKeyboard registered.
        assertEquals(KEYBOARD, launch.getComponent().getPackageName());
        assertEquals("theme", launch.getStringExtra("key_source"));

        KeyboardStateUtils.handle(null, new KeyboardState(3, KEYBOARD, KeyboardType.MAIN_KEYBOARD));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        KeyboardStateUtils.handle(null, new KeyboardState(1, KeyboardDefaults.DEFAULT_PACKAGE, KeyboardType.MAIN_KEYBOARD));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The trailing "&" proves the id parameter is exactly the default package, with more
        // parameters after it.
        assertTrue(store.getDataString().contains("id=" + KeyboardDefaults.DEFAULT_PACKAGE + "&"));
    }

    @Test
    public void exitHandlerDismissedBeforeItWasShownLaunchesNothing() {
        TestSupport.installKeyboard(KEYBOARD);
        new ExitAdHandler(new KeyboardState(3, KEYBOARD, KeyboardType.MAIN_KEYBOARD), new ThemeAdChecker(), null)
                .dismiss();
        // A null next intent means dismiss started no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
