// Stand-in for pickmedialib's FileUtils (not served): copy a file, make a folder.
package com.quexin.pickmedialib;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean copyFile(String src, String dst) {
        createOrExistsDir(new File(dst).getAbsoluteFile().getParent());
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "copy " + src + " -> " + dst, e);
            return false;
        }
    }

    /** Makes the folder and its parents; true when it exists. */
    public static boolean createOrExistsDir(String dir) {
        File f = new File(dir);
        return f.isDirectory() || f.mkdirs();
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }
}
