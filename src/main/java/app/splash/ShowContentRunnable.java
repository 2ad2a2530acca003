/*
 * Shows the theme recommendation: it reveals the theme layout and icon, hides the red dot and the
 * ad view, loads the selected theme's push icon with Glide, and shakes the layout sideways.
 */
package app.splash;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.request.model.Theme;

class ShowContentRunnable implements Runnable {
    final ThemeStoreFragment fragment;

    ShowContentRunnable(ThemeStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Once the activity is gone or finishing, nothing is shown.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        int translation = fragment.getResources().getDimensionPixelSize(R.dimen.theme_translation_x);
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fragment.themeLayout, "translationX",
                0, translation, 0, -translation, 0);
        // Five repeats play the 0, +x, 0, -x, 0 sweep six times at 200 ms each, so the shake runs
        // about 1.2 seconds.
        objectAnimator.setRepeatCount(5);
        objectAnimator.setDuration(200);
        fragment.themeLayout.setVisibility(View.VISIBLE);
        fragment.themeIconView.setVisibility(View.VISIBLE);
        fragment.redDot.setVisibility(View.GONE);
        fragment.themeAdView.setVisibility(View.GONE);
        // selectedPosition must be a valid index into themes.
        final Theme theme = fragment.themes.get(fragment.selectedPosition);
        Glide.with(fragment.getContext()).load(theme.pushIcon).diskCacheStrategy(DiskCacheStrategy.ALL).
                placeholder(R.drawable.img_theme_default).error(R.drawable.img_theme_default)
                .listener(new RecommendIconLoadListener(this, theme)).into(fragment.themeIconView);
        objectAnimator.start();

    }
}
