/*
 * Adds nothing to AbsWXCallbackActivity, so all WeChat callback handling is inherited unchanged.
 */
package cn.alnotia.bestlec.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
