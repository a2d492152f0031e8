/* Stand-in for the mediation host's network adapter base: it keeps the ad unit adapters that the network adapter hands to the host. */
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.adapter.AbstractInterstitialAdapter;
import com.ironsource.mediationsdk.adapter.AbstractRewardedVideoAdapter;

public abstract class AbstractAdapter {
    private AbstractInterstitialAdapter<?> interstitialAdapter;
    private AbstractRewardedVideoAdapter<?> rewardedVideoAdapter;

    protected void setInterstitialAdapter(AbstractInterstitialAdapter<?> adapter) {
        interstitialAdapter = adapter;
    }

    protected void setRewardedVideoAdapter(AbstractRewardedVideoAdapter<?> adapter) {
        rewardedVideoAdapter = adapter;
    }

    public AbstractInterstitialAdapter<?> getInterstitialAdapter() {
        return interstitialAdapter;
    }

    public AbstractRewardedVideoAdapter<?> getRewardedVideoAdapter() {
        return rewardedVideoAdapter;
    }
}
