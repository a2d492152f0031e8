/* Stand-in for the Voodoo ad network SDK's full-screen ad callbacks. */
package io.voodoo.adn.sdk.open

interface AdnFullscreenAdListener {
    fun onAdLoaded(ad: AdnFullscreenAd)
    fun onAdLoadFailed(error: String)
    fun onAdShown()
    fun onAdClicked()
    fun onAdClosed()
    fun onAdShowFailed(error: String)
    fun onRewardEarned() {}
}
