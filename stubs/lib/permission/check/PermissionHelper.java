// Stand-in for the permission-check library (lib.permission.check, not served; XXPermissions' isGranted in the minified code).
package lib.permission.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

public class PermissionHelper {

    /** True when every permission is granted; MANAGE_EXTERNAL_STORAGE means all-files access (Android 11+). */
    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            boolean ok = "android.permission.MANAGE_EXTERNAL_STORAGE".equals(p) && Build.VERSION.SDK_INT >= 30
                    ? Environment.isExternalStorageManager()
                    : ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
            if (!ok) return false;
        }
        return true;
    }
}
