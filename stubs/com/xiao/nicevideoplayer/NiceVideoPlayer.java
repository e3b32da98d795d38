// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, not served): a view that plays a url with android.media.MediaPlayer.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private TxVideoPlayerController controller;
    private MediaPlayer mp;
    private SurfaceHolder holder;
    private String url;
    private Map<String, String> headers;
    private boolean prepared;

    public NiceVideoPlayer(Context context) { this(context, null); }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Every type plays with android.media.MediaPlayer here. */
    public void setPlayerType(int type) { }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController c) {
        removeView(controller);
        controller = c;
        c.player = this;
        addView(c, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        c.sync();
    }

    public void start() {
        NiceVideoPlayerManager.instance().current = this;
        if (mp != null) {
            if (prepared) mp.start();
            sync();
            return;
        }
        mp = new MediaPlayer();
        mp.setOnPreparedListener(p -> { prepared = true; p.start(); sync(); });
        mp.setOnCompletionListener(p -> sync());
        // A playback error is only logged here and the controller is not told, while the library's
        // player enters an error state that its controller shows with a retry view.
        mp.setOnErrorListener((p, what, extra) -> { Log.w("NiceVideoPlayer", "error " + what + "/" + extra + " on " + url); return true; });
        try {
            mp.setDataSource(getContext(), Uri.parse(url), headers);
            if (holder != null) mp.setDisplay(holder);
            mp.prepareAsync();
        } catch (Exception e) {
            Log.e("NiceVideoPlayer", "cannot play " + url, e);
            release();
        }
    }

    boolean isPlaying() { return prepared && mp.isPlaying(); }

    void pause() {
        if (isPlaying()) mp.pause();
        sync();
    }

    /** This stand-in plays in its own bounds only: never full screen. */
    public boolean isFullScreen() { return false; }

    public boolean exitFullScreen() { return false; }

    public void release() {
        if (mp != null) mp.release();
        mp = null;
        prepared = false;
        sync();
    }

    private void sync() { if (controller != null) controller.sync(); }

    @Override
    public void surfaceCreated(SurfaceHolder h) {
        holder = h;
        if (mp != null) mp.setDisplay(h);
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) { }

    @Override
    public void surfaceDestroyed(SurfaceHolder h) {
        holder = null;
        if (mp != null) mp.setDisplay(null);
    }
}
