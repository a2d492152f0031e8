/*
 * Web client for the video view: finished loads and load errors are ignored, and each page start
 * is passed to the instrumentation hook and then to the default WebViewClient handling.
 */
package com.mbridge.msdk.video.module;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.embrace.android.embracesdk.WebViewClientSwazzledHooks;

final class MBridgeVideoViewWebClient extends WebViewClient {
    final MBridgeVideoView videoView;

    /**
     * Empty override, so a finished page load changes nothing on the video view.
     */
    @Override
    public final void onPageFinished(WebView webView, String url) {
    }

    /**
     * Empty override, so load errors neither hide the web layer nor alter playback.
     */
    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
    }

    MBridgeVideoViewWebClient(MBridgeVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // The hook sees the page start before the base class handles it.
        WebViewClientSwazzledHooks._preOnPageStarted(webView, url, favicon);
        super.onPageStarted(webView, url, favicon);
    }
}
