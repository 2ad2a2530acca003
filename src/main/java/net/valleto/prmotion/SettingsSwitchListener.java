/*
 * Saves the notification switch state. On every change, it also records this app's package name as
 * pref_key_cur_notification_tool_pkg in the default shared preferences.
 */
package net.valleto.prmotion;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import app.util.PreferenceCache;

class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    final SettingsActivity activity;

    SettingsSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString("pref_key_cur_notification_tool_pkg", activity.getPackageName()).apply();
        }

        // The state goes through PreferenceCache, the same store SettingsActivity reads when it
        // sets the switch.
        PreferenceCache.putBoolean(activity, "pref_key_show_notification_tool_show", isChecked);
    }
}
