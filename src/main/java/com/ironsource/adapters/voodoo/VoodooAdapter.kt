/*
 * Starts the Voodoo SDK at most once for the network adapter and passes the result to the
 * interstitial and rewarded video adapters it creates in its constructor. It also turns a Voodoo
 * bid token into the host's bidding data. initSdk sets initState to IN_PROGRESS at once, and to
 * SUCCESS or FAILED only inside the SDK callback, so callers can tell a pending init from a
 * finished one. collectBiddingData keeps no state and reads the token from the SDK on each call.
 */
package com.ironsource.adapters.voodoo

import com.ironsource.adapters.voodoo.interstitial.VoodooInterstitialAdapter
import com.ironsource.adapters.voodoo.rewardedvideo.VoodooRewardedVideoAdapter
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.AbstractAdapter
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import io.voodoo.adn.sdk.open.AdnAdPlacement
import io.voodoo.adn.sdk.open.AdnSdk
import org.json.JSONObject

/**
 * The Voodoo network adapter that the mediation host creates. It owns the SDK init, shared by its
 * interstitial and rewarded video adapters, and the bidding data.
 */
class VoodooAdapter : AbstractAdapter() {
    /**
     * Only initSdk sets this, and nothing resets it to NONE, so after a failed init no later call
     * retries.
     */
    var initState = InitState.INIT_STATE_NONE
        private set

    init {
        setInterstitialAdapter(VoodooInterstitialAdapter(this))
        setRewardedVideoAdapter(VoodooRewardedVideoAdapter(this))
    }

    /** Starts the SDK init once; its result reaches every listener stored by both ad units. */
    fun initSdk(config: JSONObject) {
        // Every call after the first returns here, so an appId in a later config is ignored.
        if (initState != InitState.INIT_STATE_NONE) {
            return
        }
        initState = InitState.INIT_STATE_IN_PROGRESS
        // optString gives a String even for a missing key, and it goes to the SDK without a check
        // here.
        val appId = config.optString(appIdKey)
        IronLog.ADAPTER_API.verbose("appId = $appId")

        AdnSdk.initialize(ContextProvider.getInstance().currentActiveActivity, appId) { error ->
            val adUnitAdapters = listOf(interstitialAdapter, rewardedVideoAdapter)
            if (error == null) {
                initState = InitState.INIT_STATE_SUCCESS
                adUnitAdapters.forEach { it.onNetworkInitCallbackSuccess() }
            } else {
                initState = InitState.INIT_STATE_FAILED
                adUnitAdapters.forEach { it.onNetworkInitCallbackFailed(error) }
            }
        }
    }

    fun collectBiddingData(biddingDataCallback: BiddingDataCallback, placement: AdnAdPlacement) {
        // A null token and an empty token both go to onFailure.
        val token = AdnSdk.getBidToken(placement)
        if (token.isNullOrEmpty()) {
            biddingDataCallback.onFailure("Voodoo bidding token is empty")
        } else {
            biddingDataCallback.onSuccess(mapOf("token" to token))
        }
    }

    companion object {
        const val placementIdKey = "placementId"
        const val appIdKey = "appId"

        enum class InitState {
            INIT_STATE_NONE,
            INIT_STATE_IN_PROGRESS,
            INIT_STATE_SUCCESS,
            INIT_STATE_FAILED
        }
    }
}
