/*
 * Static helpers to copy or delete a file by path and to format a file's last-modified time in
 * local time. Each method opens its own File or streams per call.
 */
package hourly.worker.records.repository;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FileUtils {

    /**
     * 复制
     *
     * @return 是否复制成功
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        try {
            File src = new File(srcPath);
            // Copies only an existing, readable regular file. Otherwise it returns false without
            // creating or touching the destination.
            if (src.exists() && src.isFile() && src.canRead()) {
                FileInputStream is = new FileInputStream(srcPath);
                // Opening this stream creates the destination or truncates an existing file before
                // any bytes are copied.
                FileOutputStream os = new FileOutputStream(dstPath);
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                is.close();
                os.flush();
                os.close();
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        //path不为空且文件存在才删除
        if (TextUtils.isEmpty(path))
            return true;
        // Returns true for an empty path or a missing file. It returns false only when an existing
        // file fails to delete.
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return true;

    }

    /**
     * 格式化文件修改时间
     */
    public static String formatFileTime(File f) {
        Calendar cal = Calendar.getInstance();
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        // lastModified returns 0 for a missing file, so the result is the epoch instant in local
        // time and not an error.
        long time = f.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }

    /**
     * 格式化文件修改时间
     */
    public static String formatFilePathTime(String path) {
        // Wraps the path in a File and gives the same "yyyy-MM-dd HH:mm:ss" text as
        // formatFileTime.
        return formatFileTime(new File(path));
    }


}
