/*
 * Tracks the selected preview page: it reports banner impressions for the pages next to the new
 * one, records the new index, and switches the action label by whether that page's theme is
 * installed or applied.
 */
package app.splash;

import androidx.viewpager.widget.ViewPager;

import app.analytics.LauncherTracker;
import com.bralerix.plugin.request.model.Item;

class PagePositionListener implements ViewPager.OnPageChangeListener {
    final ThemeStoreFragment fragment;

    PagePositionListener(ThemeStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // itemIndex still holds the previous page here, and comparing it decides which neighbours
        // are newly visible. Example: with five pages, going from 2 to 3 reports only page 4, and
        // going from 3 to 2 reports only page 1.
        if (fragment.itemIndex == position) {
            //当滑动到当前位置的时候
            if (position - 1 >= 0) {
                LauncherTracker.reportThemeBannerShow(fragment.previewAdapter.getItem(position - 1), position - 1);
            }
            LauncherTracker.reportThemeBannerShow(fragment.previewAdapter.getItem(position), position);
            if (position + 1 <= fragment.previewAdapter.getCount() - 1) {
                LauncherTracker.reportThemeBannerShow(fragment.previewAdapter.getItem(position + 1), position + 1);
            }
        } else if (fragment.itemIndex < position) {
            //当向左滑的时候
            if (position + 1 <= fragment.previewAdapter.getCount() - 1) {
                LauncherTracker.reportThemeBannerShow(fragment.previewAdapter.getItem(position + 1), position + 1);
            }
        } else {
            //当向右滑的时候
            if (position - 1 >= 0) {
                LauncherTracker.reportThemeBannerShow(fragment.previewAdapter.getItem(position - 1), position - 1);
            }
        }
        // Updated only after the comparison above, so the next selection is compared against this
        // page.
        fragment.itemIndex = position;
        Item item = fragment.previewAdapter.getItem(position);
        if (fragment.isThemeInstalledOrApplied(item)) {
            fragment.setActivateLabel();
        } else {
            fragment.setDownloadLabel();
        }
        fragment.currentItem = item;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
