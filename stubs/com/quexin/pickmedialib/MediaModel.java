// Stand-in for pickmedialib's MediaModel (com.quexin.pickmedialib, not served): one media file with name, kind, size and duration.
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.format.Formatter;

import java.io.File;
import java.util.Locale;

public class MediaModel {
    private String path, name, size, duration = "";
    /** 1 audio, 2 video, 3 image, 0 not media. */
    private int type;

    /** Reads a file: kind by extension, else from its tracks; duration from its metadata. */
    static MediaModel of(Context context, File f) {
        MediaModel m = new MediaModel();
        m.path = f.getAbsolutePath();
        m.name = f.getName();
        m.size = Formatter.formatFileSize(context, f.length());
        String ext = m.name.substring(m.name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        m.type = ext.matches("mp3|wav|aac|m4a|amr|flac|ogg") ? 1 : ext.matches("mp4|3gp|mkv|avi|mov|webm|flv|ts") ? 2
                : ext.matches("jpe?g|png|gif|webp|bmp|heic") ? 3 : 0;
        if (m.type == 3) return m;
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(m.path);
            if (m.type == 0) m.type = "yes".equals(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)) ? 2
                    : "yes".equals(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)) ? 1 : 0;
            long s = Long.parseLong(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            m.duration = s >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                    : String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
        } catch (Exception e) {
            // not readable as media, or no duration
        } finally {
            try { r.release(); } catch (Exception ignored) { }
        }
        return m;
    }

    public String getPath() { return path; }

    public String getName() { return name; }

    public int getType() { return type; }

    /** Size label. */
    public String getSize() { return size; }

    /** Duration label. */
    public String getDuration() { return duration; }
}
