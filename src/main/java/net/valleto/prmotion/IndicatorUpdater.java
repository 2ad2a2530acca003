/*
 * Posted by LockerPromotionActivity through its Handler, so it runs after onCreate returns, when
 * the pager adapter and the chosen initial page are set. It reads the activity's
 * indicatorContainer and pagerAdapter fields and leaves the highlight to highlightIndicator.
 */
package net.valleto.prmotion;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.locker.common.DimenIds;
import app.res.PromotionLockResources;

/**
 * Rebuilds the indicator row with one view per pager page and highlights the pager's current page.
 */
class IndicatorUpdater implements Runnable
{

    final LockerPromotionActivity activity;

    IndicatorUpdater(LockerPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each null check turns the task into a no-op. Clearing the row first keeps a repeated run
        // from adding a second set of indicators.
        if (activity.indicatorContainer != null) {
            // 消除旧的
            activity.indicatorContainer.removeAllViews();

            // 添加新的
            if (activity.pagerAdapter != null) {
                LayoutInflater layoutInflater = LayoutInflater.from(activity);
                final int itemNumber = activity.pagerAdapter.getCount();
                for (int i = 0; i < itemNumber; i++) {
                    // Inflated with no parent, so the root's layout params from the resource are
                    // not applied; new ones are set below.
                    View indicatorView = layoutInflater.inflate(PromotionLockResources.view_view_pager_indicator, null);
                    if (indicatorView != null) {
                        // Width 0 with weight 1 splits the row equally, so with two pages each
                        // indicator takes half the width. Only indicators after the first get a
                        // left margin, so the gaps fall only between them.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.weight = 1;
                        if (i != 0)
                            layoutParams.leftMargin = activity.getResources().getDimensionPixelSize(DimenIds.view_pager_indicator_left_margin);
                        indicatorView.setLayoutParams(layoutParams);
                        activity.indicatorContainer.addView(indicatorView);
                    }
                }
                // The pager's own page: onCreate left it on 0 when initialPage was out of range.
                activity.highlightIndicator(activity.viewPager.getCurrentItem());
            }
        }
    }
}
