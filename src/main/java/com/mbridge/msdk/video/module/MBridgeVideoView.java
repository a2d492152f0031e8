package com.mbridge.msdk.video.module;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * A video player under a web layer. A click on the web layer removes it, shows the player and
 * starts playback, unless the video has already played to its end.
 */
public class MBridgeVideoView extends FrameLayout {
    WebView webLayer;
    VideoView player;
    boolean playedToEnd;

    public MBridgeVideoView(Context context) {
        super(context);
        player = new VideoView(context);
        // Hidden until the web layer is clicked. It is added first, so the web layer added later
        // draws on top of it in the FrameLayout.
        player.setVisibility(View.GONE);
        // Set once and never cleared, so after one completion no click starts playback again.
        player.setOnCompletionListener(mediaPlayer -> playedToEnd = true);
        addView(player);

        webLayer = new WebView(context);
        webLayer.setWebViewClient(new MBridgeVideoViewWebClient(this));
        webLayer.setOnClickListener(new MBridgeVideoViewClickListener(this));
        addView(webLayer);
    }

    void play() {
        player.start();
    }
}
