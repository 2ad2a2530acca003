package com.bralerix.plugin.themestore.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.plugin.ImageLoader;

/**
 * Shows the loaded preview on the detail page, or its retry view when the load fails.
 */
class PreviewLoadTarget extends ImageLoader.BitmapTarget<Bitmap> {
    final ThemeDetailBaseActivity activity;

    PreviewLoadTarget(ThemeDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // The retry view appears on failure; whatever bitmap was shown before stays in place.
        activity.retryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaded(Bitmap resource) {
        activity.previewView.setImageBitmap(resource);
        // Hidden on success, so a load started from retry clears it again.
        activity.retryView.setVisibility(View.GONE);
    }
}
