/*
 * Checks the paged theme list in ShortcutThemeStoreActivity against the test theme server. The
 * first page shows 4 themes, and dragging to the end loads the next page as two rows inserted at
 * position 4. A second drag brings an empty page that adds nothing and starts no further loading.
 * Clicking the last row opens a theme whose KEY_THEME extra is rose.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.plugin.TestLooper;
import com.bralerix.plugin.TestSupport;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.themestore.activity.ShortcutThemeStoreActivity;
import com.ikeyboard.theme.comic.hero.medal.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeListPagingTest {

    @Rule
    public final ExternalResource themeServer = TestSupport.themeServer();

    @Test
    public void scrollingToTheEndPagesThroughTheCatalogAndStopsAtItsEnd() {
        ShortcutThemeStoreActivity activity = Robolectric.buildActivity(ShortcutThemeStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShortcutThemeStoreActivity.class)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_content_themes);

        // Up to 5 s of looper time for the first page to arrive.
        assertTrue(TestLooper.advanceUntil(() -> grid.getAdapter().getItemCount() == 4, 5000));
        List<String> inserted = new ArrayList<>();
        // Registered after the first page, so only the insertions caused by paging are recorded,
        // as "start+count".
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        dragToEnd(grid);
        assertTrue(TestLooper.advanceUntil(() -> grid.getAdapter().getItemCount() == 6, 5000));
        // The next page is reported as rows inserted after the ones shown.
        assertEquals(Collections.singletonList("4+2"), inserted);
        // The next page is empty: nothing is added and no further page is requested on its own.
        dragToEnd(grid);
        // Two seconds for any stray page request to be answered; the count must still be 6.
        TestLooper.advance(2000);
        assertEquals(6, grid.getAdapter().getItemCount());

        // Position 5 is the sixth and last row, the final theme of the second page.
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        Item last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra("KEY_THEME");
        assertEquals("com.example.theme.rose", last.pkgName);
    }

    /** A finger drag upwards across the grid; the grid settles idle with its last row in view. */
    private static void dragToEnd(RecyclerView grid) {
        // All three events share this down time, as one gesture does.
        long time = SystemClock.uptimeMillis();
        float x = grid.getWidth() / 2f;
        // The finger goes down 5 px above the bottom edge, moves to 5 px below the top over 400
        // ms, and lifts at 800 ms, which scrolls the content toward its end.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, grid.getHeight() - 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_MOVE, x, 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 800, MotionEvent.ACTION_UP, x, 5, 0));
        // Lets the scroll settle and any page request it starts be answered on the main looper.
        TestLooper.advance(1000);
    }
}
