// Stand-in for pickmedialib's MediaUtils (not served): lists a folder's media; has the media scanner index a file.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MediaUtils {

    public interface Callback {
        void onLoaded(ArrayList<MediaModel> list);
    }

    /** Reads the folder's media files (newest first) on a worker thread; the callback gets them on the main thread. */
    public static void loadMedia(Activity activity, String dir, Callback callback) {
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            File[] files = new File(dir).listFiles(File::isFile);
            if (files != null) {
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File f : files) {
                    MediaModel m = MediaModel.of(activity, f);
                    if (m.getType() != 0) list.add(m);
                }
            }
            activity.runOnUiThread(() -> callback.onLoaded(list));
        }).start();
    }

    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void refreshMedia(Context context, String path) { refreshSystemMedia(context, path); }
}
