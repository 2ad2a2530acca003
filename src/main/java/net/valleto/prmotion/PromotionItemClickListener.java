/*
 * Forwards a tile click to the adapter's PromotionClickListener.
 */
package net.valleto.prmotion;

import android.view.View;

class PromotionItemClickListener implements View.OnClickListener
{

    final PromotionAdapter adapter;
    final PromotionAdapter.PromotionViewHolder holder;

    PromotionItemClickListener(PromotionAdapter adapter, PromotionAdapter.PromotionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Reads holder.item at click time, so a recycled holder reports the item it currently
        // shows. A null listener makes clicks do nothing.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(holder.item);
        }
    }

}
