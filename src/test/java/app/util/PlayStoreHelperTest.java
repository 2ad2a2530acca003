/*
 * Checks PlayStoreHelper. buildStoreUrl must carry the package id, a URL-encoded referrer with
 * utm_source and utm_medium=organic, and, at the very end, a pcampaignid of APPU_1_ followed by 22
 * alphanumerics. openStoreApp must return true and start an ACTION_VIEW for that URL in the Play
 * Store app.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreHelperTest {

    @Test
    public void storeUrlCarriesThePackageAndTheEncodedReferrer() {
        String url = PlayStoreHelper.buildStoreUrl("com.example.keyboard.primary", "splash_install");

        // %3D and %26 are the encoded "=" and "&", so the whole referrer stays one parameter
        // value.
        assertTrue(url.startsWith("https://play.google.com/store/apps/details?id=com.example.keyboard.primary"
                + "&referrer=utm_source%3Dsplash_install%26utm_medium%3Dorganic"));
        assertTrue(url.matches(".*&pcampaignid=APPU_1_[a-zA-Z0-9]{22}$"));
    }

    @Test
    public void storeAppIsOpenedInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        String url = PlayStoreHelper.buildStoreUrl("com.example.keyboard.primary", "rate");

        assertTrue(PlayStoreHelper.openStoreApp(app, url));

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
        assertEquals("com.android.vending", started.getComponent().getPackageName());
        // The start comes from the application context, which has no task of its own, so NEW_TASK
        // is needed.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
