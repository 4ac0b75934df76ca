// Stand-in for the player SDK's permission screen: a plain Activity.
package com.tencent.liteav.audio2.permission;

import android.app.Activity;

public class PermissionActivity extends Activity {
}
