package hourly.worker.records;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StubServers;

/**
 * The start (README: "Start"): Robolectric, the host, launches the manifest's launcher activity as
 * Android would and lets the real flow run, answering the first-start consent dialog with 同意 as a
 * user would, with the stand-in servers of stubs/server up. It prints each screen it reaches and
 * saves the last one to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServers.start();
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Ui.launch(intent);
        for (int step = 0; step < 10; step++) {
            Ui.settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog over " + activity.getClass().getSimpleName() + ": " + Ui.texts(dialog.getWindow().getDecorView()));
                View accept = Ui.find(dialog.getWindow().getDecorView(), "同意");
                if (accept != null) {
                    accept.performClick();
                    Ui.settle();
                }
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + Ui.texts(activity.getWindow().getDecorView()));
            activity = Ui.launch(next);
        }
        Ui.settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== reached " + activity.getClass().getName() + ": " + Ui.texts(root));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("== screenshot: target/screen.png");
        } catch (Throwable e) {
            System.out.println("== no screenshot: " + e);
        }
        StubServers.stop();
    }
}
