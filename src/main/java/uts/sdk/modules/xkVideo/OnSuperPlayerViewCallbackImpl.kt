/*
 * Forwards player callbacks to the component as events such as onFullScreen, onPause and onError.
 * Entering or leaving fullscreen also starts the short picture-in-picture suppression, so the
 * resulting resize is not taken as a small window. Picture-in-picture changes update the shared
 * lastPipState. As a result, this path and the layout listener each report only a change that
 * differs from it.
 */
package uts.sdk.modules.xkVideo

import android.app.Activity
import android.widget.FrameLayout

import com.tencent.liteav.demo.superplayer.SuperPlayerView

import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uO
import io.dcloud.uts.component.UTSComponent
import io.dcloud.uts.console

open class OnSuperPlayerViewCallbackImpl(
    private var component: UTSComponent<FrameLayout>,
    private var rootView: FrameLayout,
) : SuperPlayerView.OnSuperPlayerViewCallback {
    override fun onStartFullScreenPlay() {
        console.log("[xk-video] onStartFullScreenPlay")
        suppressPipDetectTemporarily()
        component.`$emit`("onFullScreen")
    }

    override fun onStopFullScreenPlay() {
        console.log("[xk-video] onStopFullScreenPlay")
        suppressPipDetectTemporarily()
        component.`$emit`("onNormalScreen")
    }

    override fun onClickFloatCloseBtn() {
        component.`$emit`("onCloseFloatWindow")
    }

    override fun onClickSmallReturnBtn() {
        component.`$emit`("onReturnFromFloatWindow")
    }

    override fun onStartFloatWindowPlay() {
        component.`$emit`("onFloatWindow")
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        console.log("[xk-video] OnSuperPlayerViewCallback.onPictureInPictureModeChanged: $isInPictureInPictureMode")
        // Only a change from lastPipState is emitted, so repeated calls with the same value emit
        // nothing.
        if (isInPictureInPictureMode != lastPipState) {
            lastPipState = isInPictureInPictureMode
            val details = Map<String, Any?>()
            details.set("isPIP", isInPictureInPictureMode)
            val androidActivity: Activity? = UTSAndroid.getUniActivity()
            if (androidActivity != null) {
                // The size comes from the activity's decor view, which is the whole window rather
                // than the player view; with no activity it is reported as 0 by 0.
                val decorView = androidActivity.getWindow().getDecorView()
                details.set("width", decorView.width)
                details.set("height", decorView.height)
            } else {
                details.set("width", 0)
                details.set("height", 0)
            }
            component.`$emit`("onPIPModeChanged", details)
        }
    }

    override fun onPlayPause() {
        component.`$emit`("onPause")
    }

    override fun onPlayEnd() {
    }

    override fun onError(code: Int) {
        // The message embeds the code, so code 5 gives "Player error: 5".
        component.`$emit`("onError", _uO("code" to code, "message" to "Player error: $code"))
    }

    override fun onShowCacheListClick() {
    }

    override fun onPlaying() {
    }

}
