/*
 * Handles a tap on the video view by bringing the player back into view, hiding the web layer, and
 * resuming playback only when the video has not yet played to the end.
 */
package com.mbridge.msdk.video.module;

import android.view.View;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

final class MBridgeVideoViewClickListener implements View.OnClickListener {
    final MBridgeVideoView videoView;

    MBridgeVideoViewClickListener(MBridgeVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        // The instrumentation hook is called first, before any view state changes.
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        if (this.videoView.player != null) {
            this.videoView.player.setVisibility(View.VISIBLE);
        }
        if (this.videoView.webLayer != null) {
            this.videoView.webLayer.setVisibility(View.GONE);
        }
        // Once playback has reached the end, a tap only swaps the layers and does not restart the
        // video.
        if (!this.videoView.playedToEnd) {
            this.videoView.play();
        }
    }
}
