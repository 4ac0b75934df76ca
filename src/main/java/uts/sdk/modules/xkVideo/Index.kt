/*
 * Keeps module-wide state that the layout listener and player callback share: the activity and
 * window, the last reported picture-in-picture state, and a flag that mutes picture-in-picture
 * detection briefly after fullscreen switches.
 */
package uts.sdk.modules.xkVideo

import android.app.Activity
import android.view.Window

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.setTimeout

val tag: String = "[xk-video] "

val activity: Activity = UTSAndroid.getUniActivity()!!
val window: Window = activity.window

var lastPipState = false

// The property accessors already own the JVM names getTag, getWindow and setLastPipState.
@JvmName("getTagFn")
fun getTag(): String {
    return tag
}

@JvmName("getWindowFn")
fun getWindow(): Window? {
    return window
}

@JvmName("setLastPipStateFn")
fun setLastPipState(state: Boolean) {
    lastPipState = state
}

// 全屏切换后短暂屏蔽画中画检测
var suppressPipDetect = false
var suppressPipTimer: Number? = null

fun suppressPipDetectTemporarily() {
    suppressPipDetect = true
    // Cancelling any pending timer first means the flag clears 800 ms after the latest call, not
    // the first.
    if (suppressPipTimer != null) {
        clearTimeout(suppressPipTimer!!)
    }
    suppressPipTimer = setTimeout({
        suppressPipDetect = false
        suppressPipTimer = null
    }, 800)
}
