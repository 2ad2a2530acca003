/*
 * Settings screen with a back button and a switch for the notification tool, stored under
 * pref_key_show_notification_tool_show with true as the default.
 */
package net.valleto.prmotion;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import app.res.PromotionLockResources;
import app.res.ViewIds;
import app.util.PreferenceCache;

@TrackedActivity.PageName("settings")
public class SettingsActivity extends TrackedActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.setContentView(PromotionLockResources.activity_settings);

        this.findViewById(ViewIds.btn_back).setOnClickListener(new SettingsBackClickListener(this));
        SwitchCompat notificationSwitch = this.findViewById(ViewIds.notification_tool_switch_btn);
        notificationSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this));
        // The listener is attached before setChecked. If the stored value differs from the
        // layout's initial state, SettingsSwitchListener runs and writes the preferences when the
        // screen opens.
        notificationSwitch.setChecked(PreferenceCache.getBoolean(this, "pref_key_show_notification_tool_show", true));
    }
}
