/* Stand-in for the mediation host's logger: writes to android.util.Log. */
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    ADAPTER_API, INTERNAL;

    public void verbose(String message) {
        Log.v("IronLog", name() + ": " + message);
    }
}
