// The start: plays the uni-app host's part for one page with an <xk-video> under Robolectric. It
// mounts the real XkVideoComponent, plays example/page.json (or the file that -Dpage names) and
// prints the events that the page gets and the player's state after each entry.
package uts.sdk.modules.xkVideo

import android.app.Activity
import android.os.Looper
import android.view.WindowManager
import android.widget.FrameLayout

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.ui.component.WXComponentProp
import com.tencent.liteav.demo.superplayer.SuperPlayerView

import io.dcloud.feature.uniapp.UniSDKInstance
import io.dcloud.feature.uniapp.ui.action.AbsComponentData
import io.dcloud.feature.uniapp.ui.component.AbsVContainer
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray

import java.io.File
import java.time.Duration

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * setup() takes the activity through create, start and resume before UTSAndroid gets it, and every
 * window flag printed below is read from this same activity.
 */
@RunWith(RobolectricTestRunner::class)
class XkVideoExample {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UTSAndroid.setUniActivity(activity)
        val instance = UniSDKInstance(activity)
        val component = XkVideoComponent(instance, AbsVContainer<Any>(), AbsComponentData<Any>())
        // The calls run in the host's mount order. NVLoad returns the root FrameLayout, which
        // becomes the activity's content before NVLoaded runs, and any player later appears as
        // that root's first child.
        component.created()
        component.NVBeforeLoad()
        val root = component.NVLoad()
        activity.setContentView(root)
        component.NVLoaded()
        component.NVLayouted()

        // A path given with -Dpage wins; otherwise the default is resolved against the working
        // directory.
        val page = File(System.getProperty("page") ?: "example/page.json")
        println("== page " + page)
        var seen = 0
        var lastModel = ""
        // An entry is an object with either prop and value or call and optional args; an entry
        // without a prop key is treated as a call, and an element that is not an object fails the
        // cast.
        for (item in JSONArray.parseArray(page.readText())) {
            val entry = item as JSONObject
            if (entry.containsKey("prop")) {
                println("\n== prop " + entry.getString("prop") + " = " + entry.get("value"))
                // Inherited public methods are searched too; first throws NoSuchElementException
                // when no setter carries that name, which ends the run.
                val setter = component.javaClass.methods.first {
                    it.getAnnotation(WXComponentProp::class.java)?.name == entry.getString("prop")
                }
                // Only the first parameter type is used, so each setter takes exactly one value.
                setter.invoke(component, hostValue(entry.get("value"), setter.parameterTypes[0]))
            } else {
                // Without args, getOrNull gives null for every non-callback parameter.
                val args = entry.getJSONArray("args") ?: JSONArray()
                println("\n== call " + entry.getString("call") + args)
                val method = component.javaClass.methods.first {
                    it.name == entry.getString("call") && it.isAnnotationPresent(JSMethod::class.java)
                }
                // args match parameters by position, callbacks included: for a (String, Function1)
                // method args[0] fills the String and args[1] is ignored, while the callback
                // prints each result it gets.
                val values = method.parameterTypes.mapIndexed { i, type ->
                    if (Function1::class.java.isAssignableFrom(type)) {
                        { result: Any? -> println("callback: " + result) }
                    } else {
                        hostValue(args.getOrNull(i), type)
                    }
                }
                method.invoke(component, *values.toTypedArray())
            }
            // Advancing the main looper's clock by one second runs the tasks due in that span,
            // such as delayed checks, before anything is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            while (seen < instance.events.size) {
                val (type, detail) = instance.events[seen++]
                println("event " + type + (if (detail.isEmpty()) "" else " " + detail))
            }
            // No child means no player exists yet or it was removed.
            val player = if (root.childCount > 0) root.getChildAt(0) as SuperPlayerView else null
            if (player == null) {
                println("player: none")
            } else {
                println("player: mode=" + player.playerMode + " playing=" + player.playing + " paused=" + player.paused +
                        " seek=" + player.seekSeconds + "s pip=" + player.pictureInPicture + " qualityVisible=" + player.qualityVisible +
                        " subtitle=" + player.subtitleTextSizeSp + "sp/" + player.subtitleBottomMarginPx + "px")
                // While there is no player, lastModel keeps its old value, so a rebuilt player
                // with the same model is not printed again.
                val model = JSONObject.toJSONString(player.model)
                if (model != lastModel) println("model: " + model)
                lastModel = model
            }
            println("window: " + windowFlags(activity) + " pictureInPicture=" + activity.isInPictureInPictureMode)
        }

        component.NVBeforeUnload()
        component.unmounted()
        component.NVUnloaded()
        println("\n== unmounted: " + windowFlags(activity))
    }

    private fun windowFlags(activity: Activity): String {
        val flags = activity.window.attributes.flags
        return "keepScreenOn=" + (flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0) +
                " secure=" + (flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    // The runtime hands objects over as io.dcloud.uts.Map and arrays as UTSArray, their values
    // staying fastjson's.
    private fun hostValue(value: Any?, type: Class<*>): Any? {
        // A JSONObject becomes a Map only when the parameter can hold one, such as a Map or Any
        // parameter; strings, numbers and booleans pass through unchanged.
        if (value is JSONObject && type.isAssignableFrom(Map::class.java)) {
            return Map<String, Any?>().apply { putAll(value) }
        }
        if (value is JSONArray && type.isAssignableFrom(UTSArray::class.java)) {
            return UTSArray<Any?>().apply { addAll(value) }
        }
        return value
    }
}
