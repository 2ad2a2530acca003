/*
 * Posted by LockerPromotionActivity.onRefresh, it swaps one pager page's adapter for freshly
 * picked promotions and then stops the refresh spinner.
 */
package net.valleto.prmotion;

import androidx.recyclerview.widget.RecyclerView;

import app.locker.promotion.PromotionWallpapers;

class PromotionRefreshTask implements Runnable
{

    final LockerPromotionActivity activity;
    final int position;
    final RecyclerView recyclerView;

    PromotionRefreshTask(LockerPromotionActivity activity, int position, RecyclerView recyclerView) {
        this.activity = activity;
        this.position = position;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        // Page 0 is the app-promotion page and any other index is the image page, matching how
        // onCreate built them.
        if(position == 0) {
            recyclerView.setAdapter(new PromotionAdapter(PromotionWallpapers.pickPromotions(activity.appUrls, activity.appPkgNames), activity));
        }else {
            recyclerView.setAdapter(new PromotionAdapter(PromotionWallpapers.pickPromotions(activity.imageUrls, activity.imagePkgNames), activity));
        }
        activity.refreshLayout.setRefreshing(false);
    }

}
