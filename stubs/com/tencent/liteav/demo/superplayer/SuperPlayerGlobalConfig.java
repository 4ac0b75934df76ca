// Stand-in for the player kit's process-wide settings.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public boolean enableFloatWindow;
    public boolean enablePIP;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
