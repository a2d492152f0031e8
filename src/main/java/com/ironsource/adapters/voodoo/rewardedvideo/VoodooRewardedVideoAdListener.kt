/*
 * Relays one placement's Voodoo rewarded video events to the host's RewardedVideoSmashListener. A
 * load is reported as an availability change, and error text becomes host errors through
 * ErrorBuilder.
 */
package com.ironsource.adapters.voodoo.rewardedvideo

import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener
import com.ironsource.mediationsdk.utils.ErrorBuilder
import io.voodoo.adn.sdk.open.AdnFullscreenAd
import io.voodoo.adn.sdk.open.AdnFullscreenAdListener
import java.lang.ref.WeakReference

/** Hands the Voodoo rewarded video callbacks of one placement on to the host's listener. */
class VoodooRewardedVideoAdListener(
    private val mAdapter: WeakReference<VoodooRewardedVideoAdapter>,
    private val mPlacementId: String,
    private val mListener: RewardedVideoSmashListener
) : AdnFullscreenAdListener {

    override fun onAdLoaded(ad: AdnFullscreenAd) {
        // The ad is stored before the host hears of it; if the weakly held adapter is gone, the
        // host is still told the video is available.
        mAdapter.get()?.apply {
            setRewardedVideoAd(mPlacementId, ad)
            setRewardedVideoAdAvailability(mPlacementId, true)
        }
        mListener.onRewardedVideoAvailabilityChanged(true)
    }

    override fun onAdLoadFailed(error: String) {
        // The host first sees availability false, then the load failure.
        mAdapter.get()?.setRewardedVideoAdAvailability(mPlacementId, false)
        mListener.onRewardedVideoAvailabilityChanged(false)
        mListener.onRewardedVideoLoadFailed(ErrorBuilder.buildLoadFailedError(error, "Rewarded Video"))
    }

    override fun onAdShown() = mListener.onRewardedVideoAdOpened()

    override fun onAdClicked() = mListener.onRewardedVideoAdClicked()

    /**
     * AdnFullscreenAdListener gives onRewardEarned an empty default, so this override is what
     * passes the reward on.
     */
    override fun onRewardEarned() = mListener.onRewardedVideoAdRewarded()

    override fun onAdClosed() = mListener.onRewardedVideoAdClosed()

    override fun onAdShowFailed(error: String) {
        mListener.onRewardedVideoAdShowFailed(ErrorBuilder.buildShowFailedError(error, "Rewarded Video"))
    }
}
