/* Stand-in for the Voodoo ad network SDK's full-screen ad: it "plays" at once, with no network and no screen. */
package io.voodoo.adn.sdk.open

import android.os.SystemClock

class AdnFullscreenAd internal constructor(
    private val rewarded: Boolean,
    private val listener: AdnFullscreenAdListener
) {
    private var loadedAt = -1L
    private var used = false

    /** Loads for a non-empty bid payload and fails otherwise. */
    fun load(request: AdnAdRequest) {
        if (request.bidPayload.isNullOrEmpty()) {
            listener.onAdLoadFailed("no bid payload for ${request.placementId}")
            return
        }
        loadedAt = SystemClock.elapsedRealtime()
        listener.onAdLoaded(this)
    }

    /** A loaded ad that has not been shown or destroyed yet. */
    fun canShow() = loadedAt >= 0 && !used

    fun isExpired() = loadedAt >= 0 && SystemClock.elapsedRealtime() - loadedAt > EXPIRY_MILLIS

    fun show() {
        if (!canShow() || isExpired()) {
            listener.onAdShowFailed("ad can't be shown")
            return
        }
        used = true
        listener.onAdShown()
        if (rewarded) listener.onRewardEarned()
        listener.onAdClosed()
    }

    fun destroy() {
        used = true
    }

    companion object {
        const val EXPIRY_MILLIS = 60 * 60 * 1000L
    }
}
