/*
 * Reads the language of the default JVM locale, such as "en"; the context is not used.
 */
package app.common.util;

import android.content.Context;

import java.util.Locale;

/**
 * The user's language.
 */
public class LanguageUtils {

    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }
}
