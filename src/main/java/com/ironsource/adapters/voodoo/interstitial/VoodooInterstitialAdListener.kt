/*
 * Relays one placement's Voodoo interstitial events to the host's InterstitialSmashListener, and
 * turns load and show error text into host errors through ErrorBuilder.
 */
package com.ironsource.adapters.voodoo.interstitial

import com.ironsource.mediationsdk.sdk.InterstitialSmashListener
import com.ironsource.mediationsdk.utils.ErrorBuilder
import io.voodoo.adn.sdk.open.AdnFullscreenAd
import io.voodoo.adn.sdk.open.AdnFullscreenAdListener
import java.lang.ref.WeakReference

/** Hands the Voodoo interstitial callbacks of one placement on to the host's listener. */
class VoodooInterstitialAdListener(
    private val mAdapter: WeakReference<VoodooInterstitialAdapter>,
    private val mPlacementId: String,
    private val mListener: InterstitialSmashListener
) : AdnFullscreenAdListener {

    override fun onAdLoaded(ad: AdnFullscreenAd) {
        // If the weakly held adapter has been collected, the ad is not stored, but the host still
        // hears that it is ready.
        mAdapter.get()?.apply {
            // The ad is stored and marked available before the host is told, so the adapter holds
            // it when onInterstitialAdReady arrives.
            setInterstitialAd(mPlacementId, ad)
            setInterstitialAdAvailability(mPlacementId, true)
        }
        mListener.onInterstitialAdReady()
    }

    override fun onAdLoadFailed(error: String) {
        // A failed load only notifies the host; no availability is cleared here.
        mListener.onInterstitialAdLoadFailed(ErrorBuilder.buildLoadFailedError(error, "Interstitial"))
    }

    override fun onAdShown() = mListener.onInterstitialAdOpened()

    override fun onAdClicked() = mListener.onInterstitialAdClicked()

    override fun onAdClosed() = mListener.onInterstitialAdClosed()

    override fun onAdShowFailed(error: String) {
        mListener.onInterstitialAdShowFailed(ErrorBuilder.buildShowFailedError(error, "Interstitial"))
    }
}
