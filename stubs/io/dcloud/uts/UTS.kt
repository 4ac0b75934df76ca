// Stand-in for the uni-app UTS runtime (io.dcloud.uts): only the members that the xkVideo module
// calls. The host sets the activity that the page runs in; timers run on the main looper.
package io.dcloud.uts

import android.app.Activity
import android.os.Handler
import android.os.Looper

object UTSAndroid {
    private var uniActivity: Activity? = null

    fun setUniActivity(activity: Activity?) {
        uniActivity = activity
    }

    fun getUniActivity(): Activity? {
        return uniActivity
    }
}

private val mainHandler = Handler(Looper.getMainLooper())
private var lastTimerId = 0
private val timers = HashMap<Int, Runnable>()

fun setTimeout(callback: () -> Unit, ms: Number): Number {
    val id = ++lastTimerId
    val task = Runnable {
        timers.remove(id)
        callback()
    }
    timers[id] = task
    mainHandler.postDelayed(task, ms.toLong())
    return id
}

fun clearTimeout(id: Number) {
    val task = timers.remove(id.toInt()) ?: return
    mainHandler.removeCallbacks(task)
}

open class Map<K, V> : LinkedHashMap<K, V>() {
    fun has(key: K): Boolean {
        return containsKey(key)
    }

    fun getString(key: K): String? {
        return get(key) as String?
    }
}

open class UTSArray<E> : ArrayList<E>() {
    val length: Number
        get() = size

    fun push(vararg items: E): Number {
        addAll(items)
        return size
    }

    operator fun get(index: Number): E {
        return get(index.toInt())
    }
}

object JSON {
    fun stringify(value: Any?): String {
        return com.alibaba.fastjson.JSON.toJSONString(value)
    }
}

object console {
    fun log(vararg args: Any?) {
        println(args.joinToString(" "))
    }

    fun error(vararg args: Any?) {
        System.err.println(args.joinToString(" "))
    }
}

fun _uO(vararg pairs: Pair<String, Any?>): Map<String, Any?> {
    val map = Map<String, Any?>()
    map.putAll(pairs)
    return map
}

// JavaScript's Number.prototype.toString: whole numbers print without a fraction.
fun Number.toString(radix: Int): String {
    val value = toDouble()
    if (value % 1.0 == 0.0 && !value.isInfinite()) {
        return java.lang.Long.toString(value.toLong(), radix)
    }
    // Unlike JavaScript, a fraction here ignores the radix: 16.5 with radix 16 gives "16.5", where
    // JavaScript gives "10.8".
    return value.toString()
}

fun Any?.toString_number_nullable(radix: Int): String {
    return if (this is Number) this.toString(radix) else this.toString()
}

operator fun Number.compareTo(other: Number): Int {
    return toDouble().compareTo(other.toDouble())
}

operator fun Number.inc(): Number {
    // An Int at Int.MAX_VALUE wraps to Int.MIN_VALUE here, whereas a JavaScript number keeps
    // counting up.
    return if (this is Int) this + 1 else toDouble() + 1
}
