/*
 * Lays out recommended themes in a RecyclerView with an optional header view at position 0. With a
 * header, the count is items plus one, position 0 has view type 0 and reuses the header view, and
 * item rows read items at position minus one. Without a header, every position is type 1 and maps
 * directly. When attached to a grid layout it installs GridSpanSizeLookup so the header fills a
 * whole row. Each bound item reports a show event and attaches a ShopItemClickListener.
 */
package app.themestore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.LauncherTracker;
import app.plugin.ImageLoader;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.request.model.Item;

import java.util.List;

/**
 * The type Theme grid adapter.
 */
public class ThemeGridAdapter extends RecyclerView.Adapter {

    private List<Item> items;

    private View headerView;

    @Override
    public int getItemCount() {
        // A null list counts as empty; for example, 6 items plus a header gives 7 rows.
        int count = items != null ? items.size() : 0;
        return headerView != null ? count + 1 : count;

    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Only a GridLayoutManager gets the lookup, since span sizes apply only to grids.
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridLayoutManager));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has no binding; item rows shift by one to skip it when it is set.
        if(getItemViewType(position) == 0) {
            return;
        }
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        // For example, with a header, position 3 binds items[2] and passes 2 as the index reported
        // on show and click.
        int index = headerView != null ? position - 1 : position;
        gridViewHolder.bindItem(items.get(index), index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == 0) {
            // The same header view instance is wrapped here. GridViewHolder skips its lookups for
            // it, so its preview and icon stay null, and bindItem is not reached because
            // onBindViewHolder returns early for type 0.
            return new GridViewHolder(headerView);
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_theme_store_theme_recommend,
                parent, false);
        return new GridViewHolder(itemView);
    }

    /**
     * The type Grid view holder.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {

        private ImageView preview;

        private ImageView downloadIcon;

        /**
         * Instantiates a new Grid view holder.
         *
         * @param itemView the item view
         */
        public GridViewHolder(View itemView) {
            super(itemView);
            if (itemView == headerView) {
                return;
            }

            preview = itemView.findViewById(R.id.theme_item_preview);
            downloadIcon = itemView.findViewById(R.id.iv_download);
        }

        public void bindItem(Item item, int position) {

            LauncherTracker.reportThemeRecommendShow(item, position);
            // Assumes a non-header holder, whose icon and preview were found in the constructor.
            downloadIcon.setVisibility(View.VISIBLE);

            preview.setImageResource(R.drawable.transparent);

            ImageLoader.loadInto(itemView.getContext(), item.image, preview);
            itemView.setOnClickListener(new ShopItemClickListener(this, item, position));
        }


    }

    /**
     * Sets header view.
     *
     * @param headerView the header view
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports a single row inserted at position 0, which is the row getItemCount adds when the
        // header goes from null to set.
        notifyItemInserted(0);
    }

    /**
     * Sets items.
     *
     * @param items the items
     */
    public void setItems(List<Item> items) {
        // Stores the given list reference and redraws every row; null is accepted and counts as
        // zero items.
        this.items = items;
        notifyDataSetChanged();
    }
}
