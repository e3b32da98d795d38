// Stand-in for NiceVideoPlayer's TxVideoPlayerController (not served): the title and a play/pause control over the player.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    NiceVideoPlayer player;
    private final TextView title;
    private final ImageView play;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        play = new ImageView(context);
        play.setOnClickListener(v -> {
            if (player != null && player.isPlaying()) player.pause();
            else if (player != null) player.start();
        });
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        sync();
    }

    public void setTitle(String text) { title.setText(text); }

    /**
     * Only the play/pause icon follows the player here; the library's controller also swaps
     * loading, error, completion and progress views.
     */
    void sync() {
        play.setImageResource(player != null && player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
