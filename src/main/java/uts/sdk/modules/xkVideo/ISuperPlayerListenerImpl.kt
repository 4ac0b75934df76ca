/*
 * Implements the player kit's listener with no overrides, keeping the component it is given
 * privately.
 */
package uts.sdk.modules.xkVideo

import android.widget.FrameLayout

import com.tencent.liteav.demo.superplayer.ISuperPlayerListener

import io.dcloud.uts.component.UTSComponent

open class ISuperPlayerListenerImpl(
    private var component: UTSComponent<FrameLayout>,
) : ISuperPlayerListener
