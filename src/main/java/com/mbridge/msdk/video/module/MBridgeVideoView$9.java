package com.mbridge.msdk.video.module;

import android.view.View;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

final class MBridgeVideoView$9 implements View.OnClickListener {
    final /* synthetic */ MBridgeVideoView videoView;

    MBridgeVideoView$9(MBridgeVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        // Each view may still be null, so it is only changed when present.
        if (this.videoView.aP != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so the first view is shown and the second
            // removed from layout.
            this.videoView.aP.setVisibility(0);
        }
        if (this.videoView.aN != null) {
            this.videoView.aN.setVisibility(8);
        }
        if (!this.videoView.az) {
            this.videoView.h();
        }
    }
}
