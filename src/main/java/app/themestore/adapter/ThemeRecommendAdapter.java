/*
 * Shows recommended themes in a RecyclerView and reports their display in one of two modes set by
 * setSourcePage. With a source page, each time a row attaches to the window a show event with
 * package, position and cache group is buffered under the page name. Without one, each bind
 * increments shownCount and reports it through ThemeStoreTracker. Images load asynchronously into
 * a ThumbnailLoadTarget that checks the preview's position tag, and each row gets a
 * ThemeItemClickListener that shares sourcePage and clickCount with this adapter.
 */
package app.themestore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventBuffer;
import app.analytics.ThemeStoreTracker;
import app.plugin.ImageLoader;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.ResourceCache;
import com.bralerix.plugin.request.model.Item;

import stats.common.StatsParams;

import java.util.ArrayList;
import java.util.List;

public class ThemeRecommendAdapter extends RecyclerView.Adapter {

    /**
     * The Items.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * The Source page.
     */
    String sourcePage;
    /**
     * The Shown count.
     */
    private int shownCount;

    /**
     * The Click count.
     */
    int clickCount;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        viewHolder.bindItem(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_theme_store_theme_recommend,
                parent, false);
        return new ThemeViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition returns a negative value while the holder has no valid position, and
        // the upper bound guards against a list that has changed. In both cases no event is
        // logged.
        if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= items.size()) {
           return;
        }
        int position = holder.getAdapterPosition();
        Item item = items.get(position);

        if (sourcePage != null) {
            StatsParams.EventParams eventParams = new StatsParams.EventParams();
            eventParams.put("name", item.pkgName);
            eventParams.put("position", "" + position);
            eventParams.put("groupid", ResourceCache.getInstance().cacheKey);
            // Buffered on attach rather than on bind, so the same row is logged each time it
            // scrolls back into view.
            EventBuffer.addEvent(App.getAppContext(), sourcePage, "show", eventParams);
        }
    }

    /**
     * The type Theme view holder.
     */
    class ThemeViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Preview.
         */
        ImageView preview;
        /**
         * The Download icon.
         */
        private ImageView downloadIcon;

        /**
         * Instantiates a new Theme view holder.
         *
         * @param itemView the item view
         */
        public ThemeViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.theme_item_preview);
            downloadIcon = itemView.findViewById(R.id.iv_download);
            // Set once here because bindItem never changes it.
            downloadIcon.setVisibility(View.VISIBLE);
        }

        ThemeRecommendAdapter adapter() {
            return ThemeRecommendAdapter.this;
        }

        /**
         * Bind item.
         *
         * @param item the item
         */
        public void bindItem(Item item, final int position) {

            preview.setImageResource(R.drawable.transparent);
            // Tags the view with the position being loaded. ThumbnailLoadTarget compares the tag
            // when the bitmap arrives, so a late bitmap for an earlier position is not shown in a
            // recycled row.
            preview.setTag(position);

            ImageLoader.loadBitmap(itemView.getContext(), item.image, new ThumbnailLoadTarget(this, position));

            itemView.setOnClickListener(new ThemeItemClickListener(this, item, position));

            if (sourcePage == null) {
                // Counted only when there is no source page, the case where the attach hook logs
                // nothing, so each show is reported by exactly one of the two paths.
                shownCount++;
                ThemeStoreTracker.reportRecommendShowEvent(item, position, shownCount);
            }
        }


    }


    /**
     * Add items.
     *
     * @param items the items
     */
    public void addItems(List<Item> items) {
        final int currentSize = getItemCount();
        this.items.addAll(items);
        // Notifies an insert of the new tail; for example 4 items plus 3 gives start 4, count 3.
        notifyItemRangeInserted(currentSize, items.size());
    }

    /**
     * Set source page.
     *
     * @param source the source
     */
    public void setSourcePage(String source) {
        // Any other value, including null, leaves sourcePage unchanged.
        if ("splash".equals(source)) {
            sourcePage = "theme_recommend_splash_page";
        } else if ("apply".equals(source)) {
            sourcePage = "theme_recommend_apply_page";
        }
    }


}
