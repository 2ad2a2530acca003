/*
 * Shows a tip titled with the app's name plus " enabled!" and slides it in with a
 * TipSlideAnimation after a two-second delay.
 */
package app.tips;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ikeyboard.theme.comic.hero.medal.R;

public class EnabledTipHelper {

    public static void showEnabledTip(View tipsView) {
        TextView textView = tipsView.findViewById(R.id.tv_tips_title);
        Resources resources = textView.getResources();
        String title = resources.getString(R.string.app_name) + " enabled!";
        textView.setText(title);
        // Clearing first drops any animation still running on the view before the new one starts.
        tipsView.clearAnimation();
        Animation animation = createSlideAnimation(tipsView, false, 2000);
        tipsView.startAnimation(animation);
    }

    private static Animation createSlideAnimation(View targetView, boolean reversed, long startOffset) {
        Animation animation = new TipSlideAnimation(targetView, reversed);
        // The start offset is 2000 ms, followed by 300 ms of motion eased by FastOutSlowIn.
        animation.setStartOffset(startOffset);
        animation.setDuration(300L);
        animation.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        return animation;
    }
}
