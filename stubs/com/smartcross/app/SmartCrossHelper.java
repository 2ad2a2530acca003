// Stand-in for the cross-promotion SDK's push display (com.smartcross.app.SmartCrossHelper).
package com.smartcross.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

/**
 * Shows a pushed app's title and screenshot in the given container; a tap opens its store page and
 * closes the card. A null message or container shows nothing.
 */
public class SmartCrossHelper {

    public static void showPushContent(final Activity activity, final PushMsgContentSmartCrossList msg, final ViewGroup container) {
        if (activity == null || msg == null || container == null) {
            return;
        }
        final LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(activity);
        title.setText(msg.getTitle());
        title.setTextColor(0xFF212121);
        card.addView(title);
        ImageView screenshot = new ImageView(activity);
        card.addView(screenshot);
        Glide.with(activity).load(msg.getImpression_screenshot_url()).into(screenshot);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartCrossLauncher.launch(activity, msg, "smart_cross_push");
                container.removeView(card);
            }
        });
        container.addView(card);
    }
}
