/*
 * Robolectric tests of the album tab and AlbumPhotoActivity, driven through the real UI. They open
 * MainActivity, switch to the album tab, tap buttons, fill in the latest dialog, and read back
 * toasts, list texts, started intents and LitePal rows. On a fresh install the first add asks for
 * a password before any album can be made, so each album-tab test sets one first. Opening an album
 * asks for that password again and offers a way to change it.
 */
package hourly.worker.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import hourly.worker.records.activity.AlbumPhotoActivity;
import hourly.worker.records.entity.AlbumModel;
import hourly.worker.records.entity.PictureModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vadx.asgu.wbchy.R;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private Activity main;

    /**
     * Builds and fully starts a fresh MainActivity, keeps it in main for intent checks, and
     * returns the album tab page.
     */
    private View albums() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Ui.tab(main, "相册");
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the dialog's fields in order, taps the button so titled and returns the toast shown. */
    private static String answer(String button, String... fields) throws InterruptedException {
        View root = dialog().getWindow().getDecorView();
        // The password dialogs' field ids in a fixed order. Values go to whichever of these fields
        // the dialog has, in this order, so one call serves the set, check and change dialogs.
        int[] ids = {R.id.et_set_password1, R.id.et_set_password2, R.id.et_check_password, R.id.et_update_password, R.id.et_update_password1, R.id.et_update_password2};
        int n = 0;
        for (int id : ids) {
            EditText e = root.findViewById(id);
            if (e != null && n < fields.length) e.setText(fields[n++]);
        }
        // When none of those fields exists, the dialog is the album-name dialog, and its single
        // field is looked up through Ui.find instead.
        if (n == 0 && fields.length > 0) ((EditText) Ui.find(root, "")).setText(fields[0]);
        // Reset so that a click showing no toast returns null rather than an earlier toast.
        ShadowToast.reset();
        Ui.find(root, button).performClick();
        // Lets the work posted by the click run before the toast and views are read.
        Ui.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void add(View page) throws InterruptedException {
        page.findViewById(R.id.qib_add).performClick();
        Ui.settle();
    }

    private static View album(View page, int i) {
        // Returns the row at child index i of the album list.
        return ((RecyclerView) page.findViewById(R.id.rv)).getChildAt(i);
    }

    @Test
    public void setPasswordAddAlbumAndOpenIt() throws Exception {
        View page = albums();
        // On a fresh install the first add opens the set-password dialog, not the name dialog.
        add(page);
        assertEquals("密码设置成功~", answer("确定", "1234", "1234"));
        add(page);
        answer("确定", "旅行");
        // Ui.texts wraps each text in brackets; a new album shows its name and 0 张.
        assertEquals("[旅行] [0 张] ", Ui.texts(album(page, 0)));
        album(page, 0).performClick();
        Ui.settle();
        // The right password starts AlbumPhotoActivity with the album name as the "title" extra.
        answer("确定", "1234");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumPhotoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("旅行", open.getStringExtra("title"));
    }

    @Test
    public void passwordRules() throws Exception {
        View page = albums();
        add(page);
        // An empty password is rejected before the match check, and a mismatch keeps the dialog
        // open for another try.
        assertEquals("请输入密码！", answer("确定", "", ""));
        assertEquals("两次输入的密码不一致！", answer("确定", "1234", "123"));
        assertTrue(dialog().isShowing());
        assertEquals("密码设置成功~", answer("确定", "1234", "1234"));
        assertFalse(dialog().isShowing());
        add(page);
        answer("确定", "家");
        album(page, 0).performClick();
        Ui.settle();
        assertEquals("请输入密码！", answer("确定", ""));
        // The check dialog's 修改密码 button opens the change dialog, which has old, new and repeat
        // fields.
        answer("修改密码");
        // The following asserts show the order of checks: old password present, old password
        // correct, new password present, new password repeated.
        assertEquals("请输入老密码！", answer("确定", "", "5678", "5678"));
        assertEquals("密码不正确！", answer("确定", "12", "5678", "5678"));
        assertEquals("请输入新密码！", answer("确定", "1234", "", ""));
        assertEquals("两次输入的密码不一致！", answer("确定", "1234", "5678", "567"));
        assertEquals("密码重置成功~", answer("确定", "1234", "5678", "5678"));
        album(page, 0).performClick();
        Ui.settle();
        // After the change, the old password no longer opens the album.
        assertEquals("密码不正确！", answer("确定", "1234"));
        answer("确定", "5678");
        assertEquals("家", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        // Surrounding spaces are ignored on both sides of every comparison.
        album(page, 0).performClick();
        Ui.settle();
        answer("修改密码");
        assertEquals("密码重置成功~", answer("确定", "5678", " 9 ", " 9 "));
        album(page, 0).performClick();
        Ui.settle();
        answer("确定", " 9 ");
        assertEquals("家", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        album(page, 0).performClick();
        Ui.settle();
        answer("修改密码");
        assertEquals("密码重置成功~", answer("确定", " 9 ", "10", "10"));
    }

    @Test
    public void addDuplicateAndDeleteAlbums() throws Exception {
        View page = albums();
        add(page);
        answer("确定", "1", "1");
        add(page);
        answer("确定", "旅行");
        // A picture row saved straight to LitePal with the album's folderName makes that album's
        // count read 1 张.
        PictureModel picture = new PictureModel();
        picture.setFolderName("旅行");
        picture.setPicPath("/sdcard/a.png");
        picture.save();
        add(page);
        // Adding the same name again is refused with a toast, and no second album is listed.
        assertEquals("相册已存在", answer("确定", "旅行"));
        add(page);
        answer("确定", "家");
        RecyclerView rv = page.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("[旅行] [1 张] [家] [0 张] ", Ui.texts(rv));
        // A long press offers 删除; deleting removes both the list row and the AlbumModel record.
        album(page, 0).performLongClick();
        Ui.settle();
        assertEquals("删除成功", answer("删除"));
        assertEquals("[家] [0 张] ", Ui.texts(rv));
        assertEquals(1, LitePal.findAll(AlbumModel.class).size());
    }

    @Test
    public void albumPhotosPickedShowAndPreview() throws Exception {
        // Starts the activity directly with the title extra that the album tab would pass.
        Activity a = Ui.launch(new Intent(RuntimeEnvironment.getApplication(), AlbumPhotoActivity.class).putExtra("title", "旅行"));
        View root = a.getWindow().getDecorView();
        assertTrue(Ui.texts(root), Ui.texts(root).contains("[旅行] [添加图片] [暂无数据]"));
        Ui.find(root, "添加图片").performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The picker asks for images and allows several at once.
        assertEquals("image/*", pick.getType());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Two real files in one ClipData, the way a multi-select picker returns them.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(png(a, "a.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(png(a, "b.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked);
        Ui.settle();
        // Each picked uri becomes a PictureModel row in the album's folder; the second row holds
        // b.png.
        List<PictureModel> rows = LitePal.where("folderName=?", "旅行").find(PictureModel.class);
        assertEquals(2, rows.size());
        assertTrue(rows.get(1).getPicPath().endsWith("b.png"));
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(2, rv.getChildCount());
        // Tapping a picture opens a preview dialog whose content's first child is an ImageView
        // with a drawable set.
        rv.getChildAt(1).performClick();
        Ui.settle();
        assertTrue(dialog().isShowing());
        assertTrue(((ImageView) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0)).getDrawable() != null);
    }

    /**
     * Writes a 4 x 4 PNG to the cache so that the picked uris point at real, decodable files.
     */
    private static File png(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
