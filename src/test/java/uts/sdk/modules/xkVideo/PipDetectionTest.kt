/*
 * Checks how the component reports onPIPModeChanged from changes in the decor view's size. A size
 * counts only after 300 ms without another change, and full screen suppresses detection for 800
 * ms. The player's own PiP callback is reported once, with the decor size.
 */
package uts.sdk.modules.xkVideo

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

import io.dcloud.uts.Map

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PipDetectionTest {

    private val page = Page()

    init {
        // Setting a source builds the player, whose refused licence gives an onError event;
        // clearing the events leaves only PiP reports to check.
        page.setParams("srcList" to JSONArray(listOf(JSONObject(mapOf("name" to "SD", "url" to "https://cdn.test/a.m3u8")))))
        page.instance.events.clear()
    }

    private fun resize(width: Int, height: Int) {
        page.activity.window.decorView.layout(0, 0, width, height)
    }

    /**
     * The first detail is a map whose values are, in order, whether PiP is on, the width and the
     * height.
     */
    private fun pipEvents() = page.instance.events.filter { it.first == "onPIPModeChanged" }
        .map { (it.second[0] as Map<*, *>).values.toList() }

    @Test
    fun sizeChangesReportPipAfterTheDebounce() {
        val screen = page.activity.resources.displayMetrics
        resize(200, 100)
        page.idle(200)
        resize(120, 68)
        page.idle(200)
        assertTrue(pipEvents().isEmpty())
        page.idle(100)
        // Only the last size within 300 ms counts; the player's own callback does not repeat it.
        assertEquals(listOf(listOf(true, 120, 68)), pipEvents())
        assertTrue(page.player!!.pictureInPicture)
        resize(110, 62)
        page.idle(300)
        resize(screen.widthPixels, screen.heightPixels)
        page.idle(300)
        assertEquals(listOf(listOf(true, 120, 68), listOf(true, 110, 62), listOf(false, screen.widthPixels, screen.heightPixels)),
            pipEvents())
        assertFalse(page.player!!.pictureInPicture)
    }

    @Test
    fun fullScreenHoldsDetectionFor800Ms() {
        // fullScreen at 0 ms hides the immediate resize for good. A resize at 800 ms is reported
        // at 1100 ms.
        page.component.fullScreen()
        resize(120, 68)
        page.idle(300)
        assertTrue(pipEvents().isEmpty())
        page.idle(500)
        resize(110, 62)
        page.idle(300)
        assertEquals(listOf(listOf(true, 110, 62)), pipEvents())
    }

    @Test
    fun playerPipChangeIsEmittedOnceWithTheDecorSize() {
        page.player!!.onPictureInPictureModeChanged(true)
        // The second, identical change adds no event.
        page.player!!.onPictureInPictureModeChanged(true)
        val decor = page.activity.window.decorView
        assertEquals(listOf(listOf(true, decor.width, decor.height)), pipEvents())
    }
}
