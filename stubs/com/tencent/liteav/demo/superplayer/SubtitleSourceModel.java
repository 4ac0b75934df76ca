// Stand-in for the player kit's subtitle source.
package com.tencent.liteav.demo.superplayer;

public class SubtitleSourceModel {
    public String name;
    public String url;
}
