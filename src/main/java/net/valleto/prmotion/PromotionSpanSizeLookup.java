/*
 * Sizes cells of the six-span promotion grid: positions 0-2 take two spans, three per row, and
 * later positions take three, two per row.
 */
package net.valleto.prmotion;

import androidx.recyclerview.widget.GridLayoutManager;

class PromotionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{

    final LockerPromotionActivity activity;

    PromotionSpanSizeLookup(LockerPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return (position >= 0 && position <= 2)? 2 : 3;
    }

}
