// Stand-in for pickmedialib's PickerMediaContract (not served): hands on to the system document picker and resolves
// the returned Uris to readable files (content is copied into the app's files dir).
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    private Context context;
    private PickerMediaParameter param = new PickerMediaParameter();

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        this.context = context.getApplicationContext();
        param = input;
        return new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.video ? "video/*" : "image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        List<MediaModel> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null && context != null) {
            ClipData clip = intent.getClipData();
            int n = clip != null ? clip.getItemCount() : intent.getData() != null ? 1 : 0;
            for (int i = 0; i < n && list.size() < param.max; i++) {
                File f = toFile(clip != null ? clip.getItemAt(i).getUri() : intent.getData());
                if (f != null) list.add(MediaModel.of(context, f));
            }
        }
        return new PickerMediaResult(param.requestCode, list);
    }

    private File toFile(Uri uri) {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        String name = "media_" + System.currentTimeMillis();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) name = new File(c.getString(0)).getName();
        } catch (Exception e) {
            // no display name: keep the generated one
        }
        File dir = new File(context.getFilesDir(), "picked"), f = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(f)) { FileUtils.copy(in, out); }
            return f;
        } catch (Exception e) {
            Log.w("PickerMediaContract", "cannot read " + uri, e);
            return null;
        }
    }
}
