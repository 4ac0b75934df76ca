// Stand-in for the player kit's quality entry.
package com.tencent.liteav.demo.superplayer.model.entity;

public class VideoQuality {
    public String title;
    public String url;
    public int index;
}
