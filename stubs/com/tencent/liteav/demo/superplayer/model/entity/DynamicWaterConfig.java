// Stand-in for the player kit's moving watermark settings.
package com.tencent.liteav.demo.superplayer.model.entity;

public class DynamicWaterConfig {

    public String dynamicText;
    public int tipTextSize;
    public int tipTextColor;
    public int durationInSecond;
    public int showType;

    public DynamicWaterConfig(String dynamicText, int tipTextSize, int tipTextColor) {
        this.dynamicText = dynamicText;
        this.tipTextSize = tipTextSize;
        this.tipTextColor = tipTextColor;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
