package app.splash;

import android.view.View;
import android.widget.ImageView;

import app.recommend.RecommendManager;
import com.ikeyboard.theme.comic.hero.medal.R;

/**
 * Opens the promotion wall on its first page, switches the icon to the static promotion image, and
 * sets the adShown and animationEnabled flags.
 */
class PromotionIconClickListener implements View.OnClickListener {
    final ThemeStoreFragment outer;
    final ImageView icon;

    PromotionIconClickListener(ThemeStoreFragment ref, ImageView icon) {
        this.outer = ref;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        RecommendManager.showRecommendations();
        outer.adShown = true;
        icon.clearAnimation();
        icon.setImageResource(R.drawable.promotion_icon);
        outer.animationEnabled = true;
    }
}
