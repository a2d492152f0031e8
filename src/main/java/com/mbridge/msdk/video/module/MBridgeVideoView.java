package com.mbridge.msdk.video.module;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * A video player (aP) under a web layer (aN). A click on the web layer removes it, shows the
 * player and starts playback, unless the video has already played to its end (az).
 */
public class MBridgeVideoView extends FrameLayout {
    View aN;
    View aP;
    boolean az;

    public MBridgeVideoView(Context context) {
        super(context);
        VideoView player = new VideoView(context);
        player.setVisibility(View.GONE);
        player.setOnCompletionListener(mediaPlayer -> az = true);
        aP = player;
        addView(player);

        WebView webLayer = new WebView(context);
        webLayer.setWebViewClient(new MBridgeVideoView$6(this));
        webLayer.setOnClickListener(new MBridgeVideoView$9(this));
        aN = webLayer;
        addView(webLayer);
    }

    void h() {
        ((VideoView) aP).start();
    }
}
