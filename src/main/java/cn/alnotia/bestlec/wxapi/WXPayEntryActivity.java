package cn.alnotia.bestlec.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * DCloud 微信支付回调（AbsWXPayCallbackActivity）。
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
