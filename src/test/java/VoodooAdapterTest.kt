/*
 * Checks the Voodoo adapter's host-facing behaviour by gathering every host and bidding callback
 * into one list and comparing the exact order. AdnSdk's init result waits on the main looper until
 * idle(), while AdnFullscreenAd loads and shows synchronously. Each expected list therefore
 * follows from where idle() is called.
 */
import com.ironsource.adapters.voodoo.VoodooAdapter
import com.ironsource.adapters.voodoo.VoodooAdapter.Companion.InitState
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener
import io.voodoo.adn.sdk.open.AdnAdPlacement
import io.voodoo.adn.sdk.open.AdnFullscreenAd
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class VoodooAdapterTest {
    private val voodoo = VoodooAdapter()
    private val interstitial = voodoo.interstitialAdapter
    private val rewarded = voodoo.rewardedVideoAdapter
    /**
     * All three recorders share this list, so it holds one interleaved order.
     */
    private val calls = mutableListOf<String>()
    private val interstitialListener = recorder<InterstitialSmashListener>("interstitial", calls)
    private val rewardedListener = recorder<RewardedVideoSmashListener>("rewarded", calls)
    private val bidding = recorder<BiddingDataCallback>("bidding", calls)

    private fun initInterstitial(config: JSONObject) =
        interstitial.initInterstitialForBidding(null, null, config, interstitialListener)

    private fun initRewarded(config: JSONObject) =
        rewarded.initRewardedVideoWithCallback(null, null, config, rewardedListener)

    private fun loadInterstitial(config: JSONObject, bid: String = "bid") {
        initInterstitial(config)
        // Delivers init success before the load starts.
        idle()
        interstitial.loadInterstitialForBidding(config, null, bid, interstitialListener)
        idle()
    }

    @Test
    fun interstitialInitsBidsLoadsAndShowsOnce() {
        val config = config("i")
        loadInterstitial(config)
        // Collected after loading, so onSuccess follows onInterstitialAdReady.
        interstitial.collectInterstitialBiddingData(config, null, bidding)
        assertTrue(interstitial.isInterstitialReady(config))
        interstitial.showInterstitial(config, interstitialListener)
        idle()
        // There is no reward callback, because AdnFullscreenAd.show calls onRewardEarned only for
        // rewarded ads.
        assertEquals(listOf("onInterstitialInitSuccess", "onInterstitialAdReady", "onSuccess",
            "onInterstitialAdOpened", "onInterstitialAdClosed"), calls)
        assertFalse(interstitial.isInterstitialReady(config))
    }

    @Test
    fun rewardedInitsBidsLoadsShowsAndRewards() {
        val config = config("r")
        initRewarded(config)
        idle()
        // Collected before loading, so onSuccess comes right after init success.
        rewarded.collectRewardedVideoBiddingData(config, null, bidding)
        rewarded.loadRewardedVideoForBidding(config, null, "bid", rewardedListener)
        idle()
        assertTrue(rewarded.isRewardedVideoAvailable(config))
        rewarded.showRewardedVideo(config, rewardedListener)
        idle()
        assertEquals(listOf("onRewardedVideoInitSuccess", "onSuccess", "onRewardedVideoAvailabilityChanged",
            "onRewardedVideoAdOpened", "onRewardedVideoAdRewarded", "onRewardedVideoAdClosed"), calls)
        // The shown ad is used, so the host is expected to see no video available.
        assertFalse(rewarded.isRewardedVideoAvailable(config))
    }

    @Test
    fun missingPlacementOrAppIdFailsInitWithoutTheSdk() {
        // Each of these four inits fails with no idle(), so none of them waited on AdnSdk's posted
        // init.
        initInterstitial(config(""))
        initInterstitial(config("i", ""))
        initRewarded(config(""))
        initRewarded(config("r", ""))
        assertEquals(listOf("onInterstitialInitFailed", "onInterstitialInitFailed",
            "onRewardedVideoInitFailed", "onRewardedVideoInitFailed"), calls)
        // NONE shows that no call started initSdk, which would have set IN_PROGRESS at once.
        assertEquals(InitState.INIT_STATE_NONE, voodoo.initState)
    }

    @Test
    fun failedSdkInitFailsLaterInitsAndBidding() {
        // With no appId key, AdnSdk reports an error once idle() runs, which leaves initState
        // FAILED.
        voodoo.initSdk(JSONObject())
        idle()
        // These later inits fail at once, since initState stays FAILED.
        initInterstitial(config("i"))
        initRewarded(config("r"))
        // The failed init left AdnSdk without an appId, so getBidToken returns null and onFailure
        // follows.
        voodoo.collectBiddingData(bidding, AdnAdPlacement.INTERSTITIAL)
        assertEquals(listOf("onInterstitialInitFailed", "onRewardedVideoInitFailed", "onFailure"), calls)
    }

    @Test
    fun pendingInitReachesEveryStoredListenerOnce() {
        // All three inits come before any idle(). None is answered until the one init callback
        // runs, and then each listener hears once, in call order.
        initInterstitial(config("i1"))
        initInterstitial(config("i2"))
        initRewarded(config("r"))
        assertTrue(calls.isEmpty())
        idle()
        assertEquals(listOf("onInterstitialInitSuccess", "onInterstitialInitSuccess", "onRewardedVideoInitSuccess"), calls)
    }

    @Test
    fun failedLoadOrExpiredAdIsNotReady() {
        val config = config("i")
        // An empty bid makes AdnFullscreenAd.load report onAdLoadFailed, so no ad is stored.
        loadInterstitial(config, bid = "")
        assertEquals("onInterstitialAdLoadFailed", calls.last())
        assertFalse(interstitial.isInterstitialReady(config))
        loadInterstitial(config)
        // EXPIRY_MILLIS is 3,600,000 ms, and advancing by 3,600,001 makes elapsed time exceed it,
        // so isExpired turns true.
        ShadowSystemClock.advanceBy(Duration.ofMillis(AdnFullscreenAd.EXPIRY_MILLIS + 1))
        assertFalse(interstitial.isInterstitialReady(config))
    }

    @Test
    fun showFailsWhenNotReadyOrAfterReleaseMemory() {
        val config = config("i")
        // This show comes before any load, so the first expected call is a show failure.
        interstitial.showInterstitial(config, interstitialListener)
        loadInterstitial(config)
        // Frees the loaded ad, so the next show is expected to fail.
        interstitial.releaseMemory(IronSource.AD_UNIT.INTERSTITIAL, config)
        interstitial.showInterstitial(config, interstitialListener)
        assertEquals(listOf("onInterstitialAdShowFailed", "onInterstitialInitSuccess",
            "onInterstitialAdReady", "onInterstitialAdShowFailed"), calls)
    }
}
