// Stand-in for the player SDK's licence holder. It keeps what it is given, and no licence passes:
// there is no licence server to ask, so the check always refuses.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {

    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public Context context;
    public String licenceUrl;
    public String licenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        this.context = context;
        this.licenceUrl = url;
        this.licenceKey = key;
    }

    public boolean isLicensed() {
        return false;
    }
}
