// Stand-in for an image-preview library known here only by the name e.a.a.a (not served):
// shows one picture full screen over the activity; a tap closes it.
package e.a.a;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class a {
    private Activity activity;
    private String path;

    public static a m() { return new a(); }

    public a K(Activity activity) { this.activity = activity; return this; }

    public a L(String path) { this.path = path; return this; }

    /** M and N: options the callers set (true / false) without showing their meaning; not used here. */
    public a M(boolean b) { return this; }

    public a N(boolean b) { return this; }

    public void O() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        Glide.with(activity).load(path).into(image);
        dialog.show();
    }
}
