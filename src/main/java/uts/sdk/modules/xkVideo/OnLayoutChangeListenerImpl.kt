/*
 * Decides from the player view's size whether it is showing as a small picture-in-picture window,
 * and reports changes through the onPIPModeChanged event and to the player view. Layout changes
 * are debounced by 300 ms with a sequence counter. The size is then compared with the screen size
 * given at construction. The shared lastPipState and suppression flag tie it to the fullscreen
 * callbacks.
 */
package uts.sdk.modules.xkVideo

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.FrameLayout

import com.tencent.liteav.demo.superplayer.SuperPlayerView

import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.setTimeout
import io.dcloud.uts.component.UTSComponent

open class OnLayoutChangeListenerImpl(
    private var component: UTSComponent<FrameLayout>,
    private var playerView: SuperPlayerView,
    private var screenWidth: Int,
    private var screenHeight: Int,
) : View.OnLayoutChangeListener {
    private var layoutSeq = 0

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) return
        // Only the last change within 300 ms runs the check, because earlier timers see a newer
        // seq and do nothing.
        val seq = ++layoutSeq
        setTimeout({
            if (seq == layoutSeq) checkPipState(v.width, v.height)
        }, 300)
    }

    private fun checkPipState(newWidth: Int, newHeight: Int) {
        if (newWidth <= 0 || newHeight <= 0 || screenWidth <= 0 || screenHeight <= 0) {
            return
        }
        val androidActivity: Activity? = UTSAndroid.getUniActivity()
        var inPictureInPictureMode = false
        if (androidActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            inPictureInPictureMode = androidActivity.isInPictureInPictureMode
        }
        val longer = if (newWidth > newHeight) newWidth else newHeight
        val shorter = if (newWidth > newHeight) newHeight else newWidth
        val shownArea = newWidth * newHeight
        val totalArea = screenWidth * screenHeight
        val areaRatio = shownArea.toFloat() / totalArea.toFloat()
        val smallWindowAreaRatio = 0.45 // 小窗面积占比上限
        val fullscreenRatio = 0.9 // 全屏比例
        // Example on a 1080x2400 screen: a 540x960 view gives an area ratio of 0.2, and since 2160
        // > 960 and 972 > 540 it counts as small.
        val isSmall = inPictureInPictureMode
            || (areaRatio < smallWindowAreaRatio
            && (if (screenWidth > screenHeight) screenWidth else screenHeight).toFloat() * fullscreenRatio > longer
            && (if (screenWidth > screenHeight) screenHeight else screenWidth).toFloat() * fullscreenRatio > shorter)
        // While suppressed and not already small, size alone cannot report entering small mode;
        // only the system's picture-in-picture flag can.
        if (suppressPipDetect && !lastPipState && !inPictureInPictureMode) {
            return
        }
        if (isSmall != lastPipState) {
            lastPipState = isSmall
            val details = Map<String, Any?>()
            details.set("isPIP", isSmall)
            details.set("width", newWidth)
            details.set("height", newHeight)
            component.`$emit`("onPIPModeChanged", details)
            playerView.onPictureInPictureModeChanged(isSmall)
        } else if (isSmall) {
            val details = Map<String, Any?>()
            details.set("isPIP", isSmall)
            details.set("width", newWidth)
            details.set("height", newHeight)
            component.`$emit`("onPIPModeChanged", details)
        }
    }
}
