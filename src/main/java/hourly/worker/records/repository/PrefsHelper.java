/*
 * Wraps one named SharedPreferences file opened in private mode and offers string reads and writes
 * against it.
 */
package hourly.worker.records.repository;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private final Context context;
    private final String prefsName;

    public PrefsHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    /**
     * Looks up the preferences by name on every call and keeps no reference. The instance still
     * keeps hold of the context it was given.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        // Returns defValue when the key is absent.
        return getPreferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once, so a following getString sees them, and
        // writes to disk in the background.
        getEditor().putString(key, value).apply();
    }

}
