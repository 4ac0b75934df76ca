// Stand-in for DCloud's WeChat payment callback screen: billing is not rebuilt, so it logs the
// payment as not paid, whatever the intent says, and closes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AbsWXPayCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXPayCallback", "payment not paid: " + getIntent());
        finish();
    }
}
