/*
 * Starts activities for URIs and app packages, and builds store links for a package. openStoreApp
 * first targets a fixed activity in the store app and falls back to openUri. buildStoreUrl ends
 * each link with a 22-character random suffix that randomString draws from charPool.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Random;

public class PlayStoreHelper {

  private static final Uri marketUri = Uri.parse("market://details?id=");

  /**
   * Filled once by the static block with a to z, then A to Z, then 0 to 9, giving 62 entries.
   * Index 0 is 'a' and index 61 is '9'.
   */
  static ArrayList<Byte> charPool = new ArrayList<>();

  static {

    for (byte a = 'a'; a <= 'z'; a++) {
      charPool.add(a);
    }
    for (byte A = 'A'; A <= 'Z'; A++) {
      charPool.add(A);
    }
    for (byte n = '0'; n <= '9'; n++) {
      charPool.add(n);
    }
  }

  /**
   * Returns false instead of throwing when the string cannot be used or no activity accepts the
   * intent. FLAG_ACTIVITY_NEW_TASK allows the start from a Context that is not an activity.
   */
  public static boolean openUri(Context context, String uri) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      return true;
    } catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Does nothing for a null Context or an empty package name. It swallows any exception from the
   * lookup or the start, so the caller gets no sign of failure.
   */
  public static void launchApp(Context context, String packageName) {
    if (context == null || TextUtils.isEmpty(packageName)) return;
    try {
      Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
      context.startActivity(i);
    } catch (Exception e) {

    }
  }

  /**
   * If starting the named store activity throws, the same uri is passed to openUri, and its result
   * is returned.
   */
  public static boolean openStoreApp(Context context, String uri) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
      intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      return true;
    } catch (Exception ex) {
      return openUri(context, uri);
    }
  }


  /**
   * Example: package com.example.app with referrer menu gives the details URL with
   * id=com.example.app, then
   * referrer=utm_source%3Dmenu%26utm_medium%3Dorganic%26utm_term%3Dwallpaper+locker, then
   * pcampaignid=APPU_1_ plus 22 random characters. Neither argument is encoded.
   */
  public static String buildStoreUrl(String packageName, String referrerUtmName) {
    return "https://play.google.com/store/apps/details?id="
        + packageName
        + "&referrer=utm_source%3D"
        + referrerUtmName
        + "%26utm_medium%3Dorganic%26utm_term%3Dwallpaper+locker"
        + "&pcampaignid=APPU_1_" + randomString(22);
  }

  /**
   * Builds a random string of the given length from [a-zA-Z0-9].
   */
  private static String randomString(int count) {
    // Each pass draws an index from 0 to 61 and appends that pool character, so the result has
    // exactly count characters.
    Random random = new Random();
    byte[] value = new byte[]{0};
    String ret = "";
    for (int i = 0; i < count; i++) {
      int index = random.nextInt(62);
      index = index < charPool.size() ? index : 0x00;
      value[0] = charPool.get(index);
      ret += new String(value);
    }
    return ret;
  }
}
