/*
 * Starts the promotion screen in a new task, passing app URLs, package names and image URLs as
 * string-list extras plus a starting page index. A null context makes it return without launching
 * anything.
 */
package app.locker;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import net.valleto.prmotion.LockerPromotionActivity;

public class LockerPromotionLauncher {

    public static void launch(Context context, ArrayList<String> appUrls,
                              ArrayList<String> appPkgNames,
                              ArrayList<String> imgUrls,
                              int initialPage) {

        if(context == null) {
            return;
        }

        Intent intent = new Intent(context, LockerPromotionActivity.class);
        // NEW_TASK lets a context that is not an Activity, such as a service or application
        // context, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null list is sent as an empty list, so each of the three list extras is always present
        // for the receiving screen.
        if (appUrls == null) {
            intent.putStringArrayListExtra(
                    "LOCKER_APP_URLS",
                    new ArrayList<String>());
        } else {
            intent.putStringArrayListExtra(
                    "LOCKER_APP_URLS",
                    appUrls);
        }


        if (appPkgNames == null) {
            intent.putStringArrayListExtra(
                    "LOCKER_APP_PKG_NAMES",
                    new ArrayList<String>());
        } else {
            intent.putStringArrayListExtra(
                    "LOCKER_APP_PKG_NAMES",
                    appPkgNames);
        }

        if (imgUrls == null) {
            intent.putStringArrayListExtra(
                    "HILOCKER_IMG_URLS",
                    new ArrayList<String>());
        } else {
            intent.putStringArrayListExtra(
                    "HILOCKER_IMG_URLS",
                    imgUrls);
        }

        // initialPage is passed as given, with no check against the list sizes.
        intent.putExtra("INITIAL_PAGE_IDX", initialPage);
        context.startActivity(intent);
    }

}
