// Stand-in for NiceVideoPlayer's NiceVideoPlayerManager (not served): holds the player that started last.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() { return INSTANCE; }

    public void releaseNiceVideoPlayer() {
        if (current != null) current.release();
        current = null;
    }
}
