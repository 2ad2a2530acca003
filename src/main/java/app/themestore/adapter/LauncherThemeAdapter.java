/*
 * Shows recommended launcher themes in a RecyclerView, one row per entry in the public recommends
 * list, which addRecommends appends to before redrawing. Each bound row reports a show event
 * tagged with the launcher source given to the constructor, clears its preview, and loads either a
 * GIF or a still image. It then attaches a RecommendClickListener, which reads that source back
 * through the holder's adapter() accessor.
 */
package app.themestore.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.LauncherTracker;
import app.plugin.ImageLoader;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.request.model.Recommend;

import java.util.ArrayList;
import java.util.List;

public class LauncherThemeAdapter extends RecyclerView.Adapter {


    /**
     * The Launcher source.
     */
    int launcherSource;

    /**
     * The Recommends.
     */
    public List<Recommend> recommends;


    /**
     * Instantiates a new Launcher theme adapter.
     *
     * @param source the source
     */
    public LauncherThemeAdapter(int source) {
        this.launcherSource = source;
        // Starts empty, so getItemCount is 0 until addRecommends runs.
        this.recommends = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return recommends.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates a LauncherViewHolder for every view
        // type.
        LauncherViewHolder holder = (LauncherViewHolder) viewHolder;
        holder.bindRecommend(recommends.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_theme_store_launcher, parent, false);
        return new LauncherViewHolder(root);
    }

    /**
     * The type Launcher view holder.
     */
    class LauncherViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Preview.
         */
        ImageView preview;
        /**
         * The Download icon.
         */
        ImageView downloadIcon;


        /**
         * Instantiates a new Launcher view holder.
         *
         * @param itemView the item view
         */
        public LauncherViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.theme_item_preview);
            downloadIcon = itemView.findViewById(R.id.iv_download);
        }

        /**
         * Lets listeners outside this class reach the outer adapter, for example its
         * launcherSource.
         */
        LauncherThemeAdapter adapter() {
            return LauncherThemeAdapter.this;
        }

        /**
         * Bind recommend.
         *
         * @param recommend the recommend
         */
        public void bindRecommend(final Recommend recommend, final int position) {
            // Runs on every bind, so a row that scrolls back into view is reported again.
            LauncherTracker.reportRecommendShowByType(launcherSource, recommend);

            downloadIcon.setVisibility(View.VISIBLE);
            // Clears any image a recycled holder may still show before the new load finishes.
            preview.setImageResource(R.drawable.transparent);

            // A non-empty GIF preview URL takes priority; otherwise the still image from getImg is
            // loaded.
            if (!TextUtils.isEmpty(recommend.imgPreviewGif)) {
                ImageLoader.loadGif(preview.getContext(), recommend.imgPreviewGif, preview);
            } else {
                ImageLoader.loadInto(preview.getContext(), recommend.getImg(), preview);
            }

            preview.setOnClickListener(new RecommendClickListener(this, recommend));

        }
    }


    /**
     * Add recommends.
     *
     * @param recommends the recommends
     */
    public void addRecommends(List<Recommend> recommends) {
        // Appends without removing earlier entries, then redraws the whole list rather than
        // notifying only the inserted range.
        this.recommends.addAll(recommends);
        notifyDataSetChanged();
    }

}
