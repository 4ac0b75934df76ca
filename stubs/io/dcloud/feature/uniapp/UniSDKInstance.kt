// Stand-in for the uni-app page instance: holds the context and keeps, in order, the events that
// its components emit, as the page receives them.
package io.dcloud.feature.uniapp

import android.content.Context

open class UniSDKInstance(val context: Context) {
    val events = ArrayList<Pair<String, List<Any?>>>()

    fun fireEvent(type: String, detail: List<Any?>) {
        events.add(type to detail)
    }
}
