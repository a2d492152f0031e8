/* Stand-in for the mediation host's ContextProvider: it holds the current activity, which the host (here the example) sets. */
package com.ironsource.environment;

import android.app.Activity;

public class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();
    private Activity currentActiveActivity;

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActiveActivity() {
        return currentActiveActivity;
    }

    public void setCurrentActiveActivity(Activity activity) {
        currentActiveActivity = activity;
    }
}
