// Stand-in for pickmedialib's FileNameUtils (not served): unique file names from the time.
package com.quexin.pickmedialib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileNameUtils {
    private static long last;

    /** yyyyMMdd_HHmmss_SSS of now, moved on by a millisecond if that name was just given. */
    public static synchronized String createName() {
        last = Math.max(System.currentTimeMillis(), last + 1);
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(new Date(last));
    }
}
