/*
 * Connects rewarded video calls from the mediation layer to the Voodoo ad SDK, keeping
 * per-placement state in four concurrent maps keyed by placement id. Init stores the smash
 * listener, then either answers at once from the shared adapter's init state or starts SDK init.
 * The network init result is then passed to every stored listener. A bidding load creates a
 * per-placement ad listener and requests the ad on the UI thread, and the internal setters record
 * the loaded ad and its readiness. Show needs that readiness and clears it, and releaseMemory
 * destroys all ads and empties every map.
 */
package com.ironsource.adapters.voodoo.rewardedvideo

import android.text.TextUtils

import com.ironsource.adapters.voodoo.VoodooAdapter
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adapter.AbstractRewardedVideoAdapter
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener
import com.ironsource.mediationsdk.utils.ErrorBuilder

import io.voodoo.adn.sdk.open.AdnAdPlacement
import io.voodoo.adn.sdk.open.AdnAdRequest
import io.voodoo.adn.sdk.open.AdnFullscreenAd
import io.voodoo.adn.sdk.open.AdnFullscreenAdListener
import io.voodoo.adn.sdk.open.AdnSdk

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

class VoodooRewardedVideoAdapter(adapter: VoodooAdapter) : AbstractRewardedVideoAdapter<VoodooAdapter>(adapter) {
    /**
     * A later init for the same placement replaces the earlier listener, so only the latest one
     * hears network init results.
     */
    private val mPlacementIdToListener = ConcurrentHashMap<String, RewardedVideoSmashListener>()
    /**
     * Replaced on each bidding load for the same placement and emptied only by releaseMemory.
     */
    private val mPlacementIdToAdListener = ConcurrentHashMap<String, AdnFullscreenAdListener>()
    private var mPlacementIdToAd = ConcurrentHashMap<String, AdnFullscreenAd>()
    /**
     * A missing entry is read as false by isRewardedVideoAvailable.
     */
    private val mPlacementIdToAdAvailability = ConcurrentHashMap<String, Boolean>()

    override fun initRewardedVideoWithCallback(appKey: String?, userId: String?, config: JSONObject, listener: RewardedVideoSmashListener) {
        // Placement id is checked before app id, and an empty value fails init without storing the
        // listener.
        val placementId: String = getConfigStringValueFromKey(config, VoodooAdapter.placementIdKey)
        if (TextUtils.isEmpty(placementId)) {
            listener.onRewardedVideoInitFailed(ErrorBuilder.buildInitFailedError(
                getAdUnitIdMissingErrorString(placementId),
                "Rewarded Video"
            ))
            return
        }

        val appId: String = config.optString(VoodooAdapter.appIdKey)
        if (TextUtils.isEmpty(appId)) {
            listener.onRewardedVideoInitFailed(ErrorBuilder.buildInitFailedError(
                getAdUnitIdMissingErrorString(appId),
                "Rewarded Video"
            ))
            return
        }

        IronLog.ADAPTER_API.verbose("appId = $appId, placementId = $placementId")

        // Stored before the init state check so that, while init is pending, the network init
        // callbacks can still reach this listener.
        mPlacementIdToListener[placementId] = listener

        when (adapter.initState) {
            VoodooAdapter.Companion.InitState.INIT_STATE_SUCCESS -> {
                IronLog.INTERNAL.verbose("onRewardedVideoInitSuccess - placementId = $placementId")
                listener.onRewardedVideoInitSuccess()
            }
            VoodooAdapter.Companion.InitState.INIT_STATE_FAILED -> {
                IronLog.INTERNAL.verbose("onRewardedVideoInitFailed - placementId = $placementId")
                listener.onRewardedVideoInitFailed(
                    ErrorBuilder.buildInitFailedError(
                        "Voodoo sdk init failed",
                        "Rewarded Video"
                    )
                )
            }
            else -> adapter.initSdk(config)
        }
    }

    override fun onNetworkInitCallbackSuccess() {
        // One network init result answers every placement that registered, not just the one that
        // triggered initSdk.
        mPlacementIdToListener.values.forEach { listener -> listener.onRewardedVideoInitSuccess() }
    }

    override fun onNetworkInitCallbackFailed(error: String?) {
        mPlacementIdToListener.values.forEach { listener ->
            listener.onRewardedVideoInitFailed(
                ErrorBuilder.buildInitFailedError(
                    error,
                    "Rewarded Video"
                )
            )
        }
    }

    override fun loadRewardedVideoForBidding(config: JSONObject, adData: JSONObject?, serverData: String?, listener: RewardedVideoSmashListener) {
        val placementId: String = config.optString(VoodooAdapter.placementIdKey)
        IronLog.ADAPTER_API.verbose("placementId = $placementId")
        // Cleared before loading, so a show during the load is refused until something marks the
        // placement available again.
        setRewardedVideoAdAvailability(placementId, false)

        // store listener
        val voodooRewardedVideoAdListener = VoodooRewardedVideoAdListener(WeakReference(this), placementId, listener)
        mPlacementIdToAdListener[placementId] = voodooRewardedVideoAdListener
        // The instance is not kept here; mPlacementIdToAd only gets an ad through
        // setRewardedVideoAd.
        val rewardedAd = AdnSdk.getRewardedAdInstance(
            ContextProvider.getInstance().currentActiveActivity,
            voodooRewardedVideoAdListener
        )
        // The load is posted to the UI thread, so this method returns before the request starts.
        postOnUIThread {
            rewardedAd.load(
                AdnAdRequest.bidRequest(placementId, serverData)
            )
        }
    }

    override fun showRewardedVideo(config: JSONObject, listener: RewardedVideoSmashListener) {
        val placementId: String = config.optString(VoodooAdapter.placementIdKey)
        IronLog.ADAPTER_API.verbose("placementId = $placementId")

        // Availability is checked now, but the ad is looked up later inside the posted block, so
        // if releaseMemory runs in between, the safe call simply skips the show.
        if (isRewardedVideoAvailable(config)) {
            postOnUIThread {
                mPlacementIdToAd[placementId]?.show()
            }
        } else {
            listener.onRewardedVideoAdShowFailed(ErrorBuilder.buildNoAdsToShowError("Rewarded Video"))
        }
        // Runs whether or not a show was posted, so a second show before a new load gets the
        // no-ads error.
        setRewardedVideoAdAvailability(placementId, false)
    }

    override fun isRewardedVideoAvailable(config: JSONObject): Boolean {
        val placementId: String = getConfigStringValueFromKey(config, VoodooAdapter.placementIdKey)
        if (placementId.isEmpty()) {
            return false
        }

        // Example: the flag is true but the stored ad is expired, so the check below returns
        // false.
        if (!(mPlacementIdToAdAvailability[placementId] ?: false)) {
            return false
        }

        val ad = mPlacementIdToAd[placementId]
        return (ad != null && ad.canShow() && !ad.isExpired())
    }

    internal fun setRewardedVideoAdAvailability(placementId: String, isAvailable: Boolean) {
        mPlacementIdToAdAvailability[placementId] = isAvailable
    }

    internal fun setRewardedVideoAd(placementId: String, rewardedVideoAd: AdnFullscreenAd) {
        mPlacementIdToAd[placementId] = rewardedVideoAd
    }

    override fun releaseMemory(adUnit: IronSource.AD_UNIT, config: JSONObject?) {
        // Each ad is destroyed before the map is cleared; adUnit and config are ignored, so every
        // placement is released.
        mPlacementIdToAd.values.forEach { ad -> ad.destroy() }
        mPlacementIdToAd.clear()
        mPlacementIdToListener.clear()
        mPlacementIdToAdListener.clear()
        mPlacementIdToAdAvailability.clear()
    }

    override fun collectRewardedVideoBiddingData(config: JSONObject, adData: JSONObject?, biddingDataCallback: BiddingDataCallback) {
        // Delegates to the shared adapter with the rewarded placement type; config and adData are
        // not used.
        adapter.collectBiddingData(biddingDataCallback, AdnAdPlacement.REWARDED)
    }
}
