/*
 * Checks AdChainLoader's fallback chain with three slots swapped in. The first and third slots
 * have empty unit ids and the second uses a real banner id, so the listener must get exactly one
 * onLoaded, carrying the second id, and no onFailed.
 */
package app.ads.admob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.comic.hero.medal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdChainLoaderTest {

    @Test
    public void secondSlotsAdIsDeliveredOnceWhenTheFirstAndThirdFail() {
        AdChainLoader loader = new AdChainLoader("splash");
        // The second slot's unit id comes from the string resources, so the assertion compares
        // against whatever id the build holds.
        String second = App.getAppContext().getString(R.string.banner_ad_unit_id_2);
        // Units with no id fail; the answers arrive in load order: first fails, second loads, third fails.
        loader.firstSlot = new AdChainLoader.AdSlot("", loader) {};
        loader.secondSlot = new AdChainLoader.AdSlot(second, loader) {};
        loader.thirdSlot = new AdChainLoader.AdSlot("", loader) {};
        List<String> delivered = new ArrayList<>();
        loader.setListener(new AdChainLoader.LoadListener() {
            @Override
            public void onLoaded(Object result, String unitId) {
                delivered.add(unitId);
            }

            @Override
            public void onFailed(String error) {
                delivered.add("failed");
            }
        });

        loader.load();
        // Answers are posted to the main looper, so it must idle before anything is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        // A single-element list rules out both a reported failure and a repeated delivery.
        assertEquals(Collections.singletonList(second), delivered);
    }
}
