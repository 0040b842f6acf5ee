/*
 * Handles WeChat payment callbacks: the launching intent goes to an IWXAPI, and a payment response
 * becomes a WechatPayResult. That result is stored in EventFlowHolder.latestEvent and emitted on
 * EventFlowHolder.eventFlow. Requests and non-payment responses only close the activity.
 */
package com.renvenia.tac.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WechatConfig;
import unnamed.EventFlowHolder;
import unnamed.ThrowHelper;
import unnamed.Logger3;
import unnamed.WechatPayResult;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String wechatAppId = WechatConfig.appId;
        // An empty app id counts as missing and leads to the ThrowHelper call below.
        String checkedAppId = wechatAppId.length() > 0 ? wechatAppId : null;
        if (checkedAppId != null) {
            this.wxApi = WXAPIFactory.createWXAPI(this, checkedAppId, false);
            try {
                IWXAPI iwxapi = this.wxApi;
                Intent intent = getIntent();
                iwxapi.handleIntent(intent, this);
                return;
            } catch (Exception e) {
                // If the intent cannot be handled, the error is logged and the activity closes.
                Logger3.error("MicroMsg.WXPayEntryActivity", e);
                finish();
                return;
            }
        }
        ThrowHelper.throwIllegalState("WechatConfig.init(wechatAppId) must be called before using WeChat SDK.");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, and the handleIntent call relies on onCreate having
        // created wxApi.
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onReq(BaseReq baseReq) {
        // Incoming requests are not handled; they only close the activity.
        finish();
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onResp(BaseResp baseResp) {
        // Type 5 is a payment response
        if (baseResp.getType() == 5) {
            Logger3.i("MicroMsg.WXPayEntryActivity", "微信支付回调 errCode=" + baseResp.errCode + ", errStr=" + baseResp.errStr);
            // The errCode and errStr are copied unchanged, so success and every failure code reach
            // listeners in the same form.
            WechatPayResult latest = new WechatPayResult(baseResp.errCode, baseResp.errStr);
            // Every pay errCode, failures included, is stored as well as emitted. The last result
            // stays readable through latestEvent after the emission.
            EventFlowHolder.latestEvent = latest;
            EventFlowHolder.eventFlow.tryEmit(latest);
        }
        // Every response type ends the activity, whether or not it was a payment.
        finish();
    }
}
