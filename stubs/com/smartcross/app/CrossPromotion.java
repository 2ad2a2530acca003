// Stand-in for the cross-promotion SDK's entry point (com.smartcross.app.CrossPromotion).
package com.smartcross.app;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.Scanner;

/**
 * Hands the app its config: the JSON file CONFIG_FILE in the app's files folder, when there is one,
 * goes to the parser that setConfigParser sets.
 */
public class CrossPromotion {

    public static final String CONFIG_FILE = "smartcross_config.json";

    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void setConfigParser(f parser) {
        File file = new File(context.getFilesDir(), CONFIG_FILE);
        if (!file.exists()) {
            return;
        }
        try (Scanner scanner = new Scanner(file, "UTF-8")) {
            Log.i("CrossPromotion", "config parsed: " + parser.a(scanner.useDelimiter("\\A").next()));
        } catch (Exception e) {
            Log.w("CrossPromotion", "config not read", e);
        }
    }
}
