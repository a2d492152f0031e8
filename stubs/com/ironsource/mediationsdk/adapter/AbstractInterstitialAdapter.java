/* Stand-in for the mediation host's interstitial adapter base: the calls that the host makes on it. */
package com.ironsource.mediationsdk.adapter;

import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.bidding.BiddingDataCallback;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;

import org.json.JSONObject;

public abstract class AbstractInterstitialAdapter<T extends AbstractAdapter> extends AbstractAdUnitAdapter<T> {
    protected AbstractInterstitialAdapter(T adapter) {
        super(adapter);
    }

    public abstract void initInterstitialForBidding(String appKey, String userId, JSONObject config, InterstitialSmashListener listener);

    public abstract void loadInterstitialForBidding(JSONObject config, JSONObject adData, String serverData, InterstitialSmashListener listener);

    public abstract void showInterstitial(JSONObject config, InterstitialSmashListener listener);

    public abstract boolean isInterstitialReady(JSONObject config);

    public abstract void collectInterstitialBiddingData(JSONObject config, JSONObject adData, BiddingDataCallback callback);
}
