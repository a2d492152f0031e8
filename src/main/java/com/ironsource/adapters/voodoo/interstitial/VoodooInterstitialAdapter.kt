/*
 * Connects interstitial ads from the Voodoo ADN SDK to the ironSource mediation interstitial flow,
 * keyed by placement id. Init checks the placement and app ids and registers the smash listener.
 * It then answers from the shared adapter's init state or starts SDK init, whose callbacks reach
 * every registered listener. Load builds a new fullscreen ad with its own listener and runs the
 * bid request on the UI thread. Show checks readiness first. Four concurrent maps hold the
 * per-placement state, which releaseMemory destroys and clears.
 */
package com.ironsource.adapters.voodoo.interstitial

import android.text.TextUtils
import com.ironsource.adapters.voodoo.VoodooAdapter
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adapter.AbstractInterstitialAdapter
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener
import com.ironsource.mediationsdk.utils.ErrorBuilder
import io.voodoo.adn.sdk.open.AdnAdPlacement
import io.voodoo.adn.sdk.open.AdnAdRequest
import io.voodoo.adn.sdk.open.AdnFullscreenAd
import io.voodoo.adn.sdk.open.AdnFullscreenAdListener
import io.voodoo.adn.sdk.open.AdnSdk
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class VoodooInterstitialAdapter(adapter: VoodooAdapter) :
    AbstractInterstitialAdapter<VoodooAdapter>(adapter) {

    /**
     * Listeners waiting for SDK init, stored per placement; a later init for the same placement
     * replaces the earlier listener.
     */
    private val mPlacementIdToListener = ConcurrentHashMap<String, InterstitialSmashListener>()
    private val mPlacementIdToAdListener = ConcurrentHashMap<String, AdnFullscreenAdListener>()
    private var mPlacementIdToAd = ConcurrentHashMap<String, AdnFullscreenAd>()
    private val mPlacementIdToAdAvailability = ConcurrentHashMap<String, Boolean>()

    override fun initInterstitialForBidding(
        appKey: String?,
        userId: String?,
        config: JSONObject,
        listener: InterstitialSmashListener
    ) {
        val placementId: String = getConfigStringValueFromKey(config, VoodooAdapter.placementIdKey)

        if (TextUtils.isEmpty(placementId)) {
            listener.onInterstitialInitFailed(ErrorBuilder.buildInitFailedError(getAdUnitIdMissingErrorString(placementId), "Interstitial"))
            return
        }

        val appId: String = getConfigStringValueFromKey(config, VoodooAdapter.appIdKey)

        if (TextUtils.isEmpty(appId)) {
            listener.onInterstitialInitFailed(ErrorBuilder.buildInitFailedError(getAdUnitIdMissingErrorString(appId), "Interstitial"))
            return
        }

        IronLog.ADAPTER_API.verbose("appId = $appId, placementId = $placementId")

        // Stored before the init state is checked, so a pending init can still reach this listener
        // through the network init callbacks.
        mPlacementIdToListener[placementId] = listener

        // Any state other than success or failure starts SDK init; the result comes later through
        // onNetworkInitCallbackSuccess or onNetworkInitCallbackFailed.
        when (adapter.initState) {
            VoodooAdapter.Companion.InitState.INIT_STATE_SUCCESS -> {
                IronLog.INTERNAL.verbose("onInterstitialInitSuccess - placementId = $placementId")
                listener.onInterstitialInitSuccess()
            }
            VoodooAdapter.Companion.InitState.INIT_STATE_FAILED -> {
                IronLog.INTERNAL.verbose("onInterstitialInitFailed - placementId = $placementId")
                listener.onInterstitialInitFailed(ErrorBuilder.buildInitFailedError("Voodoo sdk init failed", "Interstitial"))
            }
            else -> {
                adapter.initSdk(config)
            }
        }
    }

    override fun onNetworkInitCallbackSuccess() {
        // Notifies every listener registered so far, across all placements, not only the one that
        // started init.
        for (listener in mPlacementIdToListener.values) {
            listener.onInterstitialInitSuccess()
        }
    }

    override fun onNetworkInitCallbackFailed(error: String?) {
        for (listener in mPlacementIdToListener.values) {
            listener.onInterstitialInitFailed(ErrorBuilder.buildInitFailedError(error, "Interstitial"))
        }
    }

    override fun loadInterstitialForBidding(
        config: JSONObject,
        adData: JSONObject?,
        serverData: String?,
        listener: InterstitialSmashListener
    ) {
        // optString gives an empty string when the key is absent, and load does not reject it, so
        // the empty id becomes a map key.
        val placementId = config.optString(VoodooAdapter.placementIdKey)
        IronLog.ADAPTER_API.verbose("placementId = $placementId")

        // Cleared before the new load so isInterstitialReady reports false while the request is
        // pending.
        setInterstitialAdAvailability(placementId, false)

        // The listener holds the adapter only through a weak reference.
        val adnFullscreenAdListener =
            VoodooInterstitialAdListener(WeakReference(this), placementId, listener)
        mPlacementIdToAdListener[placementId] = adnFullscreenAdListener

        // This ad instance is not stored here; mPlacementIdToAd changes only through
        // setInterstitialAd.
        val adnInterstitialAd = AdnSdk.getInterstitialAdInstance(
            ContextProvider.getInstance().currentActiveActivity,
            adnFullscreenAdListener
        )

        postOnUIThread {
            adnInterstitialAd.load(AdnAdRequest.bidRequest(placementId, serverData))
        }
    }

    override fun showInterstitial(config: JSONObject, listener: InterstitialSmashListener) {
        val placementId = config.optString(VoodooAdapter.placementIdKey)

        IronLog.ADAPTER_API.verbose("placementId = $placementId")

        // When the check passes, show is posted to the UI thread; otherwise the listener gets a
        // no-ads error at once.
        if (isInterstitialReady(config)) {
            postOnUIThread {
                mPlacementIdToAd[placementId]?.show()
            }
        } else {
            listener.onInterstitialAdShowFailed(ErrorBuilder.buildNoAdsToShowError("Interstitial"))
        }

        // Runs in both branches, so a second show without a new load fails until availability is
        // set true again.
        setInterstitialAdAvailability(placementId, false)
    }

    /**
     * Ready only when the placement id is non-empty, its availability flag is exactly true, an ad
     * is stored for it, and that ad can show and has not expired. For example, a flag of null or
     * false returns false before the ad map is read.
     */
    override fun isInterstitialReady(config: JSONObject): Boolean {
        val placementId: String = getConfigStringValueFromKey(config, VoodooAdapter.placementIdKey)

        if (placementId.isEmpty()) {
            return false
        }

        if (mPlacementIdToAdAvailability[placementId] != true) {
            return false
        }

        val adnFullscreenAd = mPlacementIdToAd[placementId]
        return if (adnFullscreenAd != null) {
            adnFullscreenAd.canShow() && !adnFullscreenAd.isExpired()
        } else {
            false
        }
    }

    internal fun setInterstitialAdAvailability(placementId: String, isAvailable: Boolean) {
        mPlacementIdToAdAvailability[placementId] = isAvailable
    }

    internal fun setInterstitialAd(placementId: String, interstitialAd: AdnFullscreenAd) {
        mPlacementIdToAd[placementId] = interstitialAd
    }

    /**
     * Ignores adUnit and config; destroys every stored ad, then empties all four maps, so later
     * shows fail until a new load.
     */
    override fun releaseMemory(adUnit: IronSource.AD_UNIT, config: JSONObject?) {
        for (interstitialAd in mPlacementIdToAd.values) {
            interstitialAd.destroy()
        }

        mPlacementIdToAd.clear()
        mPlacementIdToListener.clear()
        mPlacementIdToAdListener.clear()
        mPlacementIdToAdAvailability.clear()
    }

    override fun collectInterstitialBiddingData(
        config: JSONObject,
        adData: JSONObject?,
        biddingDataCallback: BiddingDataCallback
    ) {
        // Delegates to the shared adapter with the interstitial placement; config and adData are
        // not used.
        adapter.collectBiddingData(biddingDataCallback, AdnAdPlacement.INTERSTITIAL)
    }
}
