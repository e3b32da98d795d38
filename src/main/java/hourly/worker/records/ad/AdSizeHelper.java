/*
 * Turns the current display metrics into ad sizes: px values come straight from the metrics, and
 * dp values are px divided by density.
 */
package hourly.worker.records.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Ad sizes from the screen: image sizes in px, express (template) sizes in dp.
 */
public class AdSizeHelper {
    public static int getImageWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getImageHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getExpressWidth(Context context) {
        DisplayMetrics dm = metrics(context);
        // For example, 1080 px wide at density 2.75 gives about 392.7 dp.
        return dm.widthPixels / dm.density;
    }

    public static float getExpressHeight(Context context, int imageHeight) {
        // Takes a height in pixels, such as the result of getImageHeight, and returns it in dp.
        return imageHeight / metrics(context).density;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
