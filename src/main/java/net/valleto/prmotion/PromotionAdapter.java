/*
 * Binds PromotionInfo items into the six-span grid, where positions 0-2 are large tiles and the
 * rest are small. onCreateViewHolder records the parent's measured size, and onBindViewHolder
 * sizes each tile from it, then fills the holder with a BasePromotionView and an ad-mark image. A
 * holder's bound flag and current item let a rebind of the same item skip that rebuild. The click
 * listener is still replaced on every bind, so taps report the holder's current item to the
 * PromotionClickListener.
 */
package net.valleto.prmotion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.res.DrawableIds;
import app.res.PromotionLockResources;
import app.locker.model.PromotionInfo;
import net.valleto.lockerview.baseview.BasePromotionView;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder>
{

    private final List<PromotionInfo> items;
    final PromotionClickListener clickListener;
    private int parentHeight, parentWidth;
    /**
     * Both view types use the same layout; they differ only in the sizes set in onBindViewHolder.
     */
    private int viewTypeLarge = 1;
    private int viewTypeSmall = 2;

    public class PromotionViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        /**
         * The item last bound; PromotionItemClickListener reads it at click time.
         */
        public PromotionInfo item;
        public boolean bound;

        public PromotionViewHolder(View itemView) {
            super(itemView);

            this.container = (RelativeLayout)itemView;
        }

        /**
         * Set after the first full bind so the holder's layout and child views are not rebuilt
         * while it shows the same item.
         */
        public boolean isBound() {
            return bound;
        }

        @Override
        public String toString() {
            return super.toString() + "'";
        }

        public void setBound(boolean value)
        {
            bound = value;
        }
    }

    // 初始化
    public PromotionAdapter(List<PromotionInfo> items, PromotionClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getItemViewType(int position) {
        // Positions 0-2 match the two-span cells of PromotionSpanSizeLookup, three to a row.
        return (position == 0 || position == 1 || position == 2) ? viewTypeLarge : viewTypeSmall;
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder holder, int position) {
        // Saved before being overwritten so the check below can compare the old and new items.
        PromotionInfo shown = holder.item;
        holder.item = items.get(position);
        holder.container.setOnClickListener(new PromotionItemClickListener(this, holder));
        /**
         * 防止重复绑定
         */
        if(holder.isBound() && shown == holder.item) {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)holder.container.getLayoutParams();
        int margin_left = layoutParams.leftMargin;
        int margin_bottom = layoutParams.bottomMargin;

        if (viewTypeLarge == getItemViewType(position)) {
            // Example: parentWidth 1080 and leftMargin 10 give (1080 - 60) / 3 = 340 wide.
            // parentHeight 1600 and bottomMargin 10 give (int)(1560 * 0.42) = 655 tall.
            int viewWidth = (parentWidth - (margin_left * 6)) / 3;
            int viewHeight = (int) ((parentHeight - (margin_bottom * 4)) * 0.42);
            layoutParams.height = viewHeight;
            layoutParams.width = viewWidth;
        } else if (viewTypeSmall == getItemViewType(position)) {
            // With the same numbers, a small tile is (1080 - 40) / 2 = 520 wide and (int)(1560 *
            // 0.58) = 904 tall; 0.42 and 0.58 split one base height.
            int viewWidth = (parentWidth - (margin_left * 4)) / 2;
            int viewHeight = (int) ((parentHeight - (margin_bottom * 4)) * 0.58);
            layoutParams.height = viewHeight;
            layoutParams.width = viewWidth;
        }

        holder.container.setLayoutParams(layoutParams);

        /**
         * 视图显示
         */
        BasePromotionView promotionView = (BasePromotionView)BasePromotionView.inflatePromotion(holder.container.getContext(), holder.item);
        ImageView adMark = new ImageView(holder.container.getContext());
        RelativeLayout.LayoutParams markPos = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        markPos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        markPos.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adMark.setLayoutParams(markPos);
        adMark.setBackgroundResource(DrawableIds.ad_mark);

        promotionView.bind(holder.item);
        // Old children are removed first, so a recycled holder does not stack views from an
        // earlier item.
        holder.container.removeAllViews();
        holder.container.addView(promotionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.container.addView(adMark);

        holder.setBound(true);
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(PromotionLockResources.fragment_lockscreen, parent, false);
        // Overwritten on each holder creation; onBindViewHolder sizes tiles from the latest
        // values.
        parentHeight = parent.getMeasuredHeight();
        parentWidth = parent.getMeasuredWidth();

        return new PromotionViewHolder(v);
    }
}
