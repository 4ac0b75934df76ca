// Stand-in for the uni-app runtime's native component base: it hands emitted events to the page's
// instance and gives the component its lifecycle.
package io.dcloud.uts.component

import android.content.Context
import android.view.View

import io.dcloud.feature.uniapp.UniSDKInstance
import io.dcloud.feature.uniapp.ui.action.AbsComponentData
import io.dcloud.feature.uniapp.ui.component.AbsVContainer

abstract class UTSComponent<T : View>(
    val instance: UniSDKInstance,
    parent: AbsVContainer<*>,
    componentData: AbsComponentData<*>,
) {
    val `$androidContext`: Context?
        get() = instance.context

    fun `$emit`(type: String, vararg detail: Any?) {
        instance.fireEvent(type, detail.toList())
    }

    // The page registers no watcher, so a dispatched prop reaches no one.
    fun `$componentWatchDispatch`(name: String, value: Any?) {
    }

    open fun created() {}
    open fun NVBeforeLoad() {}
    abstract fun NVLoad(): T
    open fun NVLoaded() {}
    open fun NVLayouted() {}
    open fun NVBeforeUnload() {}
    open fun NVUnloaded() {}
    open fun unmounted() {}
}
