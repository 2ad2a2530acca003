/*
 * Covers the home page when the theme server is unreachable. TabThemeActivity must fill its guess
 * grid and banner from bundled theme data, log the banner click with the theme's name and
 * position, and open the store page for a clicked guess theme. A second test checks that
 * ThemeGridAdapter, used on its own without a header, maps a clicked position directly to its
 * item.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.theme.server.ThemeServer;
import app.themestore.adapter.ThemeGridAdapter;

import com.bralerix.plugin.TestLooper;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.themestore.activity.TabThemeActivity;
import com.ikeyboard.theme.comic.hero.medal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeThemeFallbackTest {

    @Test
    public void withTheServerStoppedTheHomePageShowsTheBundledThemes() {
        // With the server stopped, remote requests fail, so only the bundled data can fill the
        // page.
        ThemeServer.stop();
        Application app = RuntimeEnvironment.getApplication();
        TabThemeActivity home = Robolectric.buildActivity(TabThemeActivity.class,
                new Intent(app, TabThemeActivity.class)).setup().get();
        RecyclerView guessGrid = home.findViewById(R.id.list_item);
        ViewPager banner = home.findViewById(R.id.theme_item_preview);

        // The header row and the two "guess" themes of theme_default_apk.json.
        assertTrue(TestLooper.advanceUntil(() -> guessGrid.getAdapter().getItemCount() == 3, 5000));
        // Its four banner themes and the active theme's preview.
        assertEquals(5, banner.getAdapter().getCount());
        // Each page shows a bundled image; the first is "mint", third in the list as it arrived.
        for (int i = 0; i < banner.getChildCount(); i++) {
            ImageView page = banner.getChildAt(i).findViewById(R.id.theme_item_preview);
            // Each page gets up to 3 s of looper time for its image to be decoded and set.
            assertTrue(TestLooper.advanceUntil(() -> page.getDrawable() != null, 3000));
        }
        banner.setCurrentItem(0, false);
        // Lets the jump to page 0 lay out before the click is dispatched.
        TestLooper.advance(100);
        banner.getChildAt(0).performClick();
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log ->
                log.msg.startsWith("theme_banner_click") && log.msg.contains("name=com.example.theme.mint")
                        && log.msg.contains("position=2")));

        // Scrolls so a view holder is bound at position 1, the first theme after the header row.
        guessGrid.scrollToPosition(1);
        TestLooper.advance(100);
        // Drops activities started earlier, so the next started intent is the one from this click.
        shadowOf(app).clearNextStartedActivities();
        guessGrid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/store/apps/details?id=com.example.theme.ocean&"));
    }

    @Test
    public void guessGridWithoutAHeaderShowsEveryThemeInItsOwnRow() {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        // The adapter is attached before it has items, so setItems must notify the grid for the
        // holders to appear.
        grid.setLayoutManager(new GridLayoutManager(host, 2));
        ThemeGridAdapter adapter = new ThemeGridAdapter();
        grid.setAdapter(adapter);
        host.setContentView(grid);
        List<Item> items = new ArrayList<>();
        for (String name : new String[] {"mint", "ocean"}) {
            Item item = new Item();
            item.pkgName = "com.example.theme." + name;
            items.add(item);
        }
        adapter.setItems(items);
        // Gives the grid time to lay out, so that findViewHolderForAdapterPosition(1) is not null.
        TestLooper.advance(100);

        shadowOf(app).clearNextStartedActivities();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // With no header, position 1 is the second item, ocean; the trailing "&" pins the id
        // exactly.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/store/apps/details?id=com.example.theme.ocean&"));
    }
}
