/*
 * Checks three things: a click on MBridgeVideoView's web layer shows and starts the player, a
 * finished video is not replayed, and the web client's page start is logged through the Embrace
 * hook.
 */
import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.VideoView
import com.mbridge.msdk.video.module.MBridgeVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MBridgeVideoViewTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh view, which is never
     * attached to the activity.
     */
    private val videoView = MBridgeVideoView(Robolectric.buildActivity(Activity::class.java).setup().get())
    private val player = videoView.getChildAt(0) as VideoView
    private val webLayer = videoView.getChildAt(1) as WebView

    @Test
    fun clickOnWebLayerShowsPlayerAndPlays() {
        webLayer.performClick()
        assertEquals(View.GONE, webLayer.visibility)
        assertEquals(View.VISIBLE, player.visibility)
        assertTrue(player.isPlaying)
    }

    @Test
    fun clickAfterCompletionDoesNotPlayAgain() {
        // Runs the completion listener set in the constructor; its lambda never reads the
        // MediaPlayer argument, so it takes null.
        shadowOf(player).onCompletionListener.onCompletion(null)
        webLayer.performClick()
        assertEquals(View.VISIBLE, player.visibility)
        assertFalse(player.isPlaying)
    }

    @Test
    fun pageStartReachesHook() {
        shadowOf(webLayer).webViewClient.onPageStarted(webLayer, "https://example.com/page", null)
        // single() fails on zero Embrace lines or on more than one; no click happens in this test
        // to add one.
        assertEquals("page started: https://example.com/page", ShadowLog.getLogsForTag("Embrace").single().msg)
    }
}
