/*
 * Plays the host through one full session with the Voodoo adapter under Robolectric and prints
 * every host callback, then exercises MBridgeVideoView and OguryPresageFilesBridge. It also
 * defines the recorder, config and idle helpers that VoodooAdapterTest uses. AdnSdk posts its init
 * result to the main looper, so that result reaches the listeners only when idle() runs. For that
 * reason each phase is followed by idle() before the next phase depends on it.
 */
import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import android.widget.VideoView
import com.ironsource.adapters.voodoo.VoodooAdapter
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener
import com.mbridge.msdk.video.module.MBridgeVideoView
import com.safedk.android.internal.partials.OguryPresageFilesBridge
import java.io.File
import java.lang.reflect.Proxy
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A host listener or callback that prints each call and adds the method's name to calls. */
inline fun <reified T> recorder(name: String, calls: MutableList<String> = mutableListOf()): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        println("$name: ${method.name}${args?.joinToString(prefix = "(", postfix = ")") ?: ""}")
        // A list passed to several recorders collects one interleaved call order.
        calls += method.name
        // Every call returns null, which fits only methods that return void; for a primitive
        // return type the proxy would throw.
        null
    } as T

/**
 * The default appId is not empty, so AdnSdk init succeeds.
 */
fun config(placementId: String, appId: String = "app-1"): JSONObject =
    JSONObject().put(VoodooAdapter.placementIdKey, placementId).put(VoodooAdapter.appIdKey, appId)

/** Runs what the project posts to the main looper. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Plays the host's part for every piece of the project: mvn -B test -Dtest=Example */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // Sends android.util.Log output, where the loggers and hooks write, to the console.
        ShadowLog.stream = System.out
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // VoodooAdapter.initSdk passes this activity to AdnSdk.initialize.
        ContextProvider.getInstance().currentActiveActivity = activity

        val voodoo = VoodooAdapter()
        val interstitial = voodoo.interstitialAdapter
        val rewarded = voodoo.rewardedVideoAdapter
        val interstitialConfig = config("interstitial-1")
        val rewardedConfig = config("rewarded-1")
        val interstitialListener = recorder<InterstitialSmashListener>("interstitial")
        val rewardedListener = recorder<RewardedVideoSmashListener>("rewarded")

        interstitial.initInterstitialForBidding(null, null, interstitialConfig, interstitialListener)
        rewarded.initRewardedVideoWithCallback(null, null, rewardedConfig, rewardedListener)
        // Neither init is answered before this line, because the AdnSdk callback waits on the main
        // looper.
        idle()
        // This runs after idle() because AdnSdk.getBidToken returns null until the init callback
        // has stored the app id.
        interstitial.collectInterstitialBiddingData(interstitialConfig, null, recorder<BiddingDataCallback>("interstitial bidding"))
        rewarded.collectRewardedVideoBiddingData(rewardedConfig, null, recorder<BiddingDataCallback>("rewarded bidding"))

        interstitial.loadInterstitialForBidding(interstitialConfig, null, "interstitial-bid", interstitialListener)
        rewarded.loadRewardedVideoForBidding(rewardedConfig, null, "rewarded-bid", rewardedListener)
        idle()
        println("interstitial ready: ${interstitial.isInterstitialReady(interstitialConfig)}")
        println("rewarded available: ${rewarded.isRewardedVideoAvailable(rewardedConfig)}")

        // AdnFullscreenAd.show reports opened, then the reward for the rewarded ad, then closed,
        // all before it returns.
        interstitial.showInterstitial(interstitialConfig, interstitialListener)
        rewarded.showRewardedVideo(rewardedConfig, rewardedListener)
        idle()
        // VoodooAdapterTest expects both to be false once the ads are shown.
        println("interstitial ready after show: ${interstitial.isInterstitialReady(interstitialConfig)}")
        println("rewarded available after show: ${rewarded.isRewardedVideoAvailable(rewardedConfig)}")
        interstitial.releaseMemory(IronSource.AD_UNIT.INTERSTITIAL, interstitialConfig)
        rewarded.releaseMemory(IronSource.AD_UNIT.REWARDED_VIDEO, rewardedConfig)

        println("-- an empty placement id")
        // This fails at once without idle(); VoodooAdapterTest shows that such an init never
        // reaches initSdk.
        interstitial.initInterstitialForBidding(null, null, config(""), interstitialListener)

        println("-- MBridgeVideoView")
        val videoView = MBridgeVideoView(activity)
        // The view is attached to the activity because isShown needs it to be in a window.
        activity.setContentView(videoView)
        // The indexes follow the constructor's addView order: the player first, the web layer on
        // top.
        val player = videoView.getChildAt(0) as VideoView
        val webLayer = videoView.getChildAt(1) as WebView
        // MBridgeVideoViewTest expects this to log the page URL under the Embrace tag.
        shadowOf(webLayer).webViewClient.onPageStarted(webLayer, "https://example.com/end-card.html", null)
        // MBridgeVideoViewTest expects a click to hide the web layer and start the player.
        webLayer.performClick()
        println("after a click on the web layer: web layer shown ${webLayer.isShown}, player shown ${player.isShown}, playing ${player.isPlaying}")

        println("-- OguryPresageFilesBridge")
        val file = File(activity.filesDir, "presage.txt")
        // use closes each stream, so the written bytes are in the file before it is read back.
        OguryPresageFilesBridge.fileOutputStreamCtor(file).use { it.write("written through the bridge".toByteArray()) }
        println("read back: " + OguryPresageFilesBridge.fileInputStreamCtor(file.path).use { String(it.readBytes()) })
    }
}
