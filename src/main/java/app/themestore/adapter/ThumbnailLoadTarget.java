/*
 * Receives a loaded thumbnail bitmap and puts it into the holder's preview only if the preview's
 * tag still equals the position this load was started for. This keeps recycled rows showing the
 * image of their current item.
 */
package app.themestore.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.plugin.ImageLoader;

class ThumbnailLoadTarget extends ImageLoader.BitmapTarget<Bitmap> {

    final ThemeRecommendAdapter.ThemeViewHolder holder;
    final int position;

    ThumbnailLoadTarget(ThemeRecommendAdapter.ThemeViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;

    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onLoaded(Bitmap resource) {
        // ThemeRecommendAdapter's bindItem sets this tag to the position before starting the load.
        Integer tag = (Integer) holder.preview.getTag();
        if(position == tag) {
            holder.preview.setImageBitmap(resource);
        }
    }
}
