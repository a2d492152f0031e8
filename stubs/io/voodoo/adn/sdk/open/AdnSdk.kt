/* Stand-in for the Voodoo ad network SDK: no network; init, ads and bidding tokens are made here. */
package io.voodoo.adn.sdk.open

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

object AdnSdk {
    private var appId: String? = null

    /** Succeeds for a non-empty app id and fails otherwise; the result, null or an error, comes back later on the main looper. */
    fun initialize(context: Context?, appId: String, onComplete: (error: String?) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            this.appId = appId.ifEmpty { null }
            onComplete(if (appId.isEmpty()) "app id is empty" else null)
        }
    }

    /** A token for the placement type, or null before a successful init. */
    fun getBidToken(placement: AdnAdPlacement): String? =
        appId?.let { "$it:${placement.name.lowercase()}:${UUID.randomUUID()}" }

    fun getInterstitialAdInstance(context: Context?, listener: AdnFullscreenAdListener) =
        AdnFullscreenAd(false, listener)

    fun getRewardedAdInstance(context: Context?, listener: AdnFullscreenAdListener) =
        AdnFullscreenAd(true, listener)
}
