/* Stand-in for the mediation host's ad unit adapter base, shared by the interstitial and rewarded video adapters. */
package com.ironsource.mediationsdk.adapter;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.IronSource;

import org.json.JSONObject;

public abstract class AbstractAdUnitAdapter<T extends AbstractAdapter> {
    private final T adapter;

    protected AbstractAdUnitAdapter(T adapter) {
        this.adapter = adapter;
    }

    public T getAdapter() {
        return adapter;
    }

    public String getConfigStringValueFromKey(JSONObject config, String key) {
        return config.optString(key);
    }

    public String getAdUnitIdMissingErrorString(String key) {
        return "Missing params - " + key;
    }

    public void postOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public abstract void onNetworkInitCallbackSuccess();

    public abstract void onNetworkInitCallbackFailed(String error);

    public abstract void releaseMemory(IronSource.AD_UNIT adUnit, JSONObject config);
}
