package app.common.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads bundled asset files.
 */
public class FileUtils {

    /**
     * The asset's text (UTF-8); null when it is missing or unreadable.
     */
    public static String readFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name); Scanner scanner = new Scanner(in, "UTF-8")) {
            // \A matches only at the start of input, so the single token is the whole file; an
            // empty file gives "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            return null;
        }
    }
}
