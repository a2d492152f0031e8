/* Stand-in for the mediation host's rewarded video adapter base: the calls that the host makes on it. */
package com.ironsource.mediationsdk.adapter;

import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.bidding.BiddingDataCallback;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import org.json.JSONObject;

public abstract class AbstractRewardedVideoAdapter<T extends AbstractAdapter> extends AbstractAdUnitAdapter<T> {
    protected AbstractRewardedVideoAdapter(T adapter) {
        super(adapter);
    }

    public abstract void initRewardedVideoWithCallback(String appKey, String userId, JSONObject config, RewardedVideoSmashListener listener);

    public abstract void loadRewardedVideoForBidding(JSONObject config, JSONObject adData, String serverData, RewardedVideoSmashListener listener);

    public abstract void showRewardedVideo(JSONObject config, RewardedVideoSmashListener listener);

    public abstract boolean isRewardedVideoAvailable(JSONObject config);

    public abstract void collectRewardedVideoBiddingData(JSONObject config, JSONObject adData, BiddingDataCallback callback);
}
