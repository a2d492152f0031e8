/* Stand-in for the Embrace SDK's WebViewClient hook: it records the started page's URL through android.util.Log. */
package io.embrace.android.embracesdk;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;

public final class WebViewClientSwazzledHooks {
    public static void _preOnPageStarted(WebView webView, String url, Bitmap favicon) {
        Log.i("Embrace", "page started: " + url);
    }
}
