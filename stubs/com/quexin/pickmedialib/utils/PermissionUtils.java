// Stand-in for pickmedialib's PermissionUtils (not served): asks the platform for permissions; onGranted once all are granted.
package com.quexin.pickmedialib.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    private static int seq;

    public interface Callback {
        void onGranted();
    }

    /** Granted already: onGranted at once; else asks, and shows the rationale if refused. */
    @SuppressWarnings("unchecked")
    public static void requestPermissions(Activity activity, String rationale, Callback callback, String... permissions) {
        boolean granted = true;
        for (String p : permissions) granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            callback.onGranted();
        } else if (activity instanceof ComponentActivity) {
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("PermissionUtils#" + seq++,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher[0].unregister();
                        if (!result.isEmpty() && !result.containsValue(false)) callback.onGranted();
                        else Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
                    });
            launcher[0].launch(permissions);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }
}
