/*
 * Keeps the indicator row in step with LockerPromotionActivity's ViewPager by highlighting the
 * selected page; scroll progress and state changes are ignored.
 */
package net.valleto.prmotion;

import androidx.viewpager.widget.ViewPager;

class PromotionPageChangeListener implements ViewPager.OnPageChangeListener
{

    final LockerPromotionActivity activity;

    PromotionPageChangeListener(LockerPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // highlightIndicator ignores positions beyond the indicators built so far.
        activity.highlightIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
