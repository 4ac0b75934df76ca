// Stand-in for the player SDK's global settings; the flag it keeps passes no licence.
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {

    public static boolean licenseFlexibleValid;

    public static void setLicenseFlexibleValid(boolean valid) {
        licenseFlexibleValid = valid;
    }
}
