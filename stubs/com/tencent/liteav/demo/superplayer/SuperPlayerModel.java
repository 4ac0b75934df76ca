// Stand-in for the player kit's playback model.
package com.tencent.liteav.demo.superplayer;

import com.tencent.liteav.demo.superplayer.model.entity.DynamicWaterConfig;
import com.tencent.liteav.demo.superplayer.model.entity.VideoQuality;

import java.util.List;

public class SuperPlayerModel {

    public String title;
    public String url;
    public List<SuperPlayerURL> multiURLs;
    public int playDefaultIndex;
    public List<VideoQuality> videoQualityList;
    public DynamicWaterConfig dynamicWaterConfig;
    public String backupDomain;
    public boolean hideProgressBar;
    public List<SubtitleSourceModel> subtitleSourceModelList;

    public static class SuperPlayerURL {
        public String qualityName;
        public String url;
    }
}
