package app.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads images by URL with Glide.
 */
public class ImageLoader {

    public static void loadInto(Context context, String url, ImageView view) {
        // Glide.with ties the request to the context's lifecycle when the context is an activity.
        Glide.with(context).load(url).into(view);
    }

    public static void loadGif(Context context, String url, ImageView view) {
        Glide.with(context).load(url).asGif().into(view);
    }

    /**
     * Delivers the bitmap to the target only, so Glide leaves the caller's views and their tags
     * alone.
     */
    public static void loadBitmap(Context context, String url, BitmapTarget<Bitmap> target) {
        // A SimpleTarget built without a size asks for the original size, so the full bitmap is
        // decoded.
        Glide.with(context).load(url).asBitmap().into(target);
    }

    /**
     * A target that hands the loaded resource to onLoaded.
     */
    public static abstract class BitmapTarget<T> extends SimpleTarget<T> {

        @Override
        public void onResourceReady(T resource, GlideAnimation<? super T> glideAnimation) {
            // The animation argument is ignored, and the resource goes to onLoaded as is.
            onLoaded(resource);
        }

        public abstract void onLoaded(T resource);
    }
}
