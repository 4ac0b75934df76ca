// Stand-in for DCloud's WeChat login callback screen: sign-in is not rebuilt, so it logs the
// intent that opened it and closes.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXCallback", "login callback: " + getIntent());
        finish();
    }
}
