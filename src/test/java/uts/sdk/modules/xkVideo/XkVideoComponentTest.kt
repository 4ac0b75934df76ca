/*
 * Checks XkVideoComponent as a page uses it, through Page. It covers mounting and unmounting, how
 * setParams builds the player's model from sources, live mode, watermark and subtitles, and
 * playback calls before and after a player exists. It also covers full screen and PiP, secure
 * mode, player callbacks turned into page events, and reset and recover. Each setParams call
 * builds a new player, so tests read page.player again after a call, while a held reference keeps
 * the earlier one.
 */
package uts.sdk.modules.xkVideo

import android.graphics.Color
import android.view.WindowManager
import android.widget.FrameLayout

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.rtmp.TXLiveBase

import io.dcloud.uts.Map

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class XkVideoComponentTest {

    private val page = Page()

    private fun sources(vararg names: String): JSONArray =
        JSONArray(names.map { JSONObject(mapOf("name" to it, "url" to "https://cdn.test/$it.m3u8")) })

    private fun hasFlag(flag: Int) = getWindow()!!.attributes.flags and flag != 0

    @Test
    fun mountHandsOverTheLicenceAndUnmountReleasesEverything() {
        assertEquals("YOUR_LICENCE_URL", TXLiveBase.getInstance().licenceUrl)
        assertEquals("YOUR_LICENCE_KEY", TXLiveBase.getInstance().licenceKey)
        page.setParams("srcList" to sources("SD"))
        val player = page.player!!
        assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON))
        // Set by hand so that unmount can be seen clearing it.
        lastPipState = true
        getWindow()!!.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        page.component.unmounted()
        assertTrue(player.released)
        assertEquals(0, page.root.childCount)
        assertFalse(lastPipState)
        assertFalse(hasFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON))
        // FLAG_SECURE that another part set stays.
        assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_SECURE))
        // Once the component sets FLAG_SECURE itself, the next unmount clears it, and a second
        // unmounted call is accepted.
        page.component.enableSecure()
        page.component.unmounted()
        assertFalse(hasFlag(WindowManager.LayoutParams.FLAG_SECURE))
    }

    @Test
    fun severalSourcesGiveTheQualityListAndDefaultIndex() {
        // With two sources and no src, model.url stays null and both sources fill multiURLs and
        // videoQualityList in order, at indices 0 and 1, with playIndex 1 as the default. The only
        // event is the licence refusal's onError.
        page.setParams("srcList" to sources("SD", "HD"), "playIndex" to 1, "title" to "Lesson")
        val model = page.player!!.model
        assertEquals("Lesson", model.title)
        assertNull(model.url)
        assertEquals(listOf("SD", "HD"), model.multiURLs.map { it.qualityName })
        assertEquals(listOf(0, 1), model.videoQualityList.map { it.index })
        assertEquals("https://cdn.test/HD.m3u8", model.videoQualityList[1].url)
        assertEquals(1, model.playDefaultIndex)
        assertTrue(page.player!!.qualityVisible)
        assertEquals(listOf("onError"), page.events())
    }

    @Test
    fun oneSourceAndTheSourceListRules() {
        // src wins over srcList: it becomes model.url and the quality control is hidden.
        page.setParams("srcList" to sources("SD", "HD"), "src" to "https://cdn.test/one.mp4", "title" to "One")
        assertEquals("https://cdn.test/one.mp4", page.player!!.model.url)
        assertFalse(page.player!!.qualityVisible)
        // An empty list keeps the previous one, and each call rebuilds the player.
        val first = page.player
        page.setParams("srcList" to JSONArray())
        assertTrue(first!!.released)
        assertEquals("https://cdn.test/one.mp4", page.player!!.model.url)
        // A call with only playIndex leaves the rebuilt player without a model.
        page.setParams("playIndex" to 1)
        assertNull(page.player!!.model)
    }

    @Test
    fun liveModePlaysTheSourceAtPlayIndex() {
        // The mode arrives as a string; the source at playIndex, here HD, becomes the single URL.
        page.component.componentSetLiveMode("true")
        page.setParams("srcList" to sources("SD", "HD"), "playIndex" to 1)
        assertEquals("https://cdn.test/HD.m3u8", page.player!!.model.url)
        assertNull(page.player!!.model.multiURLs)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun watermarkAndSubtitleSettings() {
        page.setParams("srcList" to sources("SD"), "waterMarkText" to "id 7",
            "subtitleSrcList" to JSONArray(listOf(JSONObject(mapOf("name" to "zh", "url" to "s.vtt")))),
            "subtitleConfig" to JSONObject(mapOf("textSize" to 18, "textColor" to "#FFFF00", "bottomMargin" to 12)))
        val player = page.player!!
        // With only text given, size, colour and duration take defaults.
        val water = player.model.dynamicWaterConfig
        assertEquals(30, water.tipTextSize)
        assertEquals(Color.parseColor("#FF3333"), water.tipTextColor)
        assertEquals(6000, water.durationInSecond)
        page.setParams("waterMarkText" to "id 7", "waterMarkFontSize" to 10, "waterMarkColor" to "#00FF00")
        assertEquals(20, page.player!!.model.dynamicWaterConfig.tipTextSize)
        assertEquals(Color.GREEN, page.player!!.model.dynamicWaterConfig.tipTextColor)

        // These read player, the first player, which the second setParams replaced.
        assertEquals("s.vtt", player.model.subtitleSourceModelList[0].url)
        assertEquals(18f, player.subtitleTextSizeSp)
        assertEquals(Color.YELLOW, player.subtitleTextColor)
        assertEquals(24, player.subtitleBottomMarginPx)
    }

    @Test
    fun playPauseStopAndSeek() {
        page.setParams("srcList" to sources("SD"))
        val player = page.player!!
        page.component.pause()
        assertTrue(player.paused)
        assertEquals(listOf("onError", "onPause"), page.events())
        page.component.play()
        assertFalse(player.paused)
        // Milliseconds become whole seconds: 2500 gives 2.
        page.component.seek(2500)
        assertEquals(2, player.seekSeconds)
        page.component.stop()
        assertTrue(player.released)
        assertNull(page.player)
    }

    @Test
    fun callsBeforeInit() {
        // With no player these calls emit nothing and do not enter PiP, yet fullScreen still sets
        // suppressPipDetect.
        page.component.pause()
        page.component.seek(1000)
        page.component.enterPIP()
        page.component.fullScreen()
        assertTrue(suppressPipDetect)
        assertTrue(page.events().isEmpty())
        assertFalse(page.activity.isInPictureInPictureMode)
        // Play before init builds the player, and keeps the screen on.
        page.component.play()
        assertTrue(page.player != null)
        assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON))
    }

    @Test
    fun fullScreenSwitchesEmitAndHoldPipDetection() {
        page.setParams("srcList" to sources("SD"))
        // Trace: quitFullScreen at 500 ms restarts the 800 ms hold, so detection is still
        // suppressed at 1200 ms and resumes by 1300 ms.
        page.component.fullScreen()
        assertEquals(SuperPlayerDef.PlayerMode.FULLSCREEN, page.player!!.playerMode)
        page.idle(500)
        page.component.quitFullScreen()
        assertEquals(listOf("onError", "onFullScreen", "onNormalScreen"), page.events())
        page.idle(700)
        assertTrue(suppressPipDetect)
        page.idle(100)
        assertFalse(suppressPipDetect)
    }

    @Test
    fun enterPipEntersPictureInPicture() {
        page.setParams("srcList" to sources("SD"))
        page.component.enterPIP()
        assertTrue(page.activity.isInPictureInPictureMode)
    }

    @Test
    fun secureMode() {
        val secured = ArrayList<Any?>()
        page.component.enableSecure()
        assertTrue(page.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        // The answer arrives through the callback under isSecured, read right after each change.
        page.component.isSecureEnabled { secured.add(it.get("isSecured")) }
        page.component.disableSecure()
        assertFalse(page.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        page.component.isSecureEnabled { secured.add(it.get("isSecured")) }
        assertEquals(listOf(true, false), secured)
    }

    @Test
    fun playerCallbacksBecomePageEvents() {
        page.setParams("srcList" to sources("SD"))
        val callback = page.player!!.callback
        // Each callback maps to one event. Float close gives onCloseFloatWindow, small return
        // gives onReturnFromFloatWindow, float start gives onFloatWindow, play-pause gives
        // onPause, and onError(3) gives onError with its code and a message built from it. The
        // first onError is the licence refusal.
        callback.onClickFloatCloseBtn()
        callback.onClickSmallReturnBtn()
        callback.onStartFloatWindowPlay()
        callback.onPlayPause()
        callback.onError(3)
        assertEquals(listOf("onError", "onCloseFloatWindow", "onReturnFromFloatWindow", "onFloatWindow", "onPause", "onError"),
            page.events())
        val error = page.instance.events.last().second[0] as Map<*, *>
        assertEquals(3, error.get("code"))
        assertEquals("Player error: 3", error.get("message"))
    }

    @Test
    fun resetRecoverAndParentSize() {
        page.setParams("srcList" to sources("SD"))
        val player = page.player!!
        page.component.resetPlayer()
        assertTrue(player.paused)
        // Without play's resume path, recover leaves the player paused.
        page.component.recoverPlayer()
        // recoverPlayer's resume runs as a posted task, so the looper is idled before checking.
        page.idle(10)
        assertTrue(player.paused)
        page.component.play()
        page.component.resetPlayer()
        page.component.recoverPlayer()
        assertTrue(player.paused)
        page.idle(10)
        assertFalse(player.paused)
        // A play() that builds the player also lets recover resume it.
        page.component.stop()
        page.component.play()
        page.component.resetPlayer()
        page.component.recoverPlayer()
        page.idle(10)
        assertFalse(page.player!!.paused)

        page.component.setParentViewSize()
        // setParentViewSize stretches the root's parent to MATCH_PARENT height.
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, (page.root.parent as FrameLayout).layoutParams.height)
    }
}
