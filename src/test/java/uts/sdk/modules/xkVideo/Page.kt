/*
 * Builds one activity and mounts an XkVideoComponent on it through created, NVLoad and NVLoaded,
 * with the root view becoming the activity's content. Tests then drive the component through
 * setParams and the main looper's clock, and read back its player and the event names the instance
 * recorded.
 */
package uts.sdk.modules.xkVideo

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout

import com.tencent.liteav.demo.superplayer.SuperPlayerView

import io.dcloud.feature.uniapp.UniSDKInstance
import io.dcloud.feature.uniapp.ui.action.AbsComponentData
import io.dcloud.feature.uniapp.ui.component.AbsVContainer
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid

import java.time.Duration

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A page that mounts one <xk-video> on an activity, as the example's host does. */
class Page {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val instance: UniSDKInstance
    val component: XkVideoComponent
    val root: FrameLayout

    init {
        UTSAndroid.setUniActivity(activity)
        // These two values are package-level and outlive a page, so resetting them first keeps one
        // test's state out of the next.
        suppressPipDetect = false
        setLastPipState(false)
        instance = UniSDKInstance(activity)
        component = XkVideoComponent(instance, AbsVContainer<Any>(), AbsComponentData<Any>())
        component.created()
        root = component.NVLoad()
        activity.setContentView(root)
        component.NVLoaded()
    }

    /**
     * Null until a player is built, for instance before the first setParams or after stop.
     */
    val player: SuperPlayerView?
        get() = if (root.childCount > 0) root.getChildAt(0) as SuperPlayerView else null

    fun events(): List<String> = instance.events.map { it.first }

    /**
     * Moves the main looper's clock on by ms, running every task due within that span.
     */
    fun idle(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    fun setParams(vararg pairs: Pair<String, Any?>) {
        val params = Map<String, Any?>()
        // Values go in as given, so JSON arrays and objects stay fastjson's, as the host hands
        // them over.
        params.putAll(pairs)
        component.setParams(params)
    }
}
