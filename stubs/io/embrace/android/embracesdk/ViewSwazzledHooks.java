/* Stand-in for the Embrace SDK's click hook: it records the tapped view through android.util.Log. */
package io.embrace.android.embracesdk;

import android.util.Log;
import android.view.View;

public final class ViewSwazzledHooks {
    public static final class OnClickListener {
        public static void _preOnClick(View.OnClickListener listener, View view) {
            Log.i("Embrace", "click on " + view.getClass().getSimpleName());
        }
    }
}
