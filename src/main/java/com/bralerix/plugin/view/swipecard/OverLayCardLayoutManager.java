/*
 * Lays adapter items out as a stack of centered, overlapping cards, showing at most MAX_SHOW_COUNT
 * of the last items. The last item is added last and drawn on top; cards below shrink and shift
 * down with depth.
 */
package com.bralerix.plugin.view.swipecard;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        Log.e("swipecard", "onLayoutChildren() called with: recycler = ["
            +
            recycler
            + "], state = ["
            + state
            + "]");

        // Scrapping first lets each pass rebuild the whole stack, and leaves nothing attached when
        // the adapter is empty.
        detachAndScrapAttachedViews(recycler);

        final int itemCount = getItemCount();
        if (itemCount < 1) {
            return;
        }

        int start = 0;

        // With 10 items and a maximum of 4, start is 6 and positions 6 to 9 are shown; fewer items
        // than the maximum shows them all.
        if (itemCount >= CardStackConfig.MAX_SHOW_COUNT) {
            start = itemCount - CardStackConfig.MAX_SHOW_COUNT;
        }

        for (int i = start; i < itemCount; i++) {
            final View child = recycler.getViewForPosition(i);

            addView(child);
            measureChildWithMargins(child, 0, 0);

            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);

            // center the card inside the layout
            final int l = (this.getWidth() - width) / 2;
            final int t = (this.getHeight() - height) / 2;
            int r = l + getDecoratedMeasuredWidth(child);
            int b = t + getDecoratedMeasuredHeight(child);

            layoutDecoratedWithMargins(child, l, t, r, b);

            // Depth counts from the top card: of 10 items, position 9 gets 0 and stays unscaled,
            // position 6 gets 3.
            int stackIndex = itemCount - i - 1;

            if (stackIndex > 0) {
                child.setScaleX(1 - stackIndex * CardStackConfig.SCALE_GAP);
                // The deepest shown card takes the Y offset and Y scale of the card above it,
                // hiding behind it, while its X scale still uses its own depth.
                if (stackIndex < CardStackConfig.MAX_SHOW_COUNT - 1) {
                    child.setTranslationY(stackIndex * CardStackConfig.TRANS_Y_GAP);
                    child.setScaleY(1 - stackIndex*CardStackConfig.SCALE_GAP);
                } else {
                    child.setTranslationY((stackIndex-1) * CardStackConfig.TRANS_Y_GAP);
                    child.setScaleY(1 - (stackIndex-1)*CardStackConfig.SCALE_GAP);
                }
            }
        }
    }
}
