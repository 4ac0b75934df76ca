// Stand-in for the player kit's playback listener; the stand-in player reports nothing through it.
package com.tencent.liteav.demo.superplayer;

public interface ISuperPlayerListener {
}
