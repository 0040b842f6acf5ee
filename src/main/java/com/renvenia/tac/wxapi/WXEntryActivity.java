/*
 * Handles WeChat SDK callbacks: onCreate and onNewIntent pass the launching intent to an IWXAPI,
 * which reports back through onReq or onResp. A successful login response publishes a
 * WechatLoginEvent carrying the authorization code on the shared EventFlows event stream. Other
 * outcomes are only logged. Both callbacks end in finish(), so the activity lives just long enough
 * to relay one result.
 */
package com.renvenia.tac.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppCommonUtils;
import unnamed.EventFlows;
import unnamed.InsetHeightListener;
import unnamed.Logger3;
import unnamed.WechatLoginEvent;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String wechatAppId = AppCommonUtils.wechatAppId;
        // An empty app id counts as missing and falls through to the illegal-state call below.
        String checkedAppId = wechatAppId.length() > 0 ? wechatAppId : null;
        if (checkedAppId != null) {
            this.wxApi = WXAPIFactory.createWXAPI(this, checkedAppId, false);
            try {
                Intent intent = getIntent();
                this.wxApi.handleIntent(intent, this);
                // Returning here skips the illegal-state call at the end of the method.
                return;
            } catch (Exception e) {
                // If the intent cannot be handled, the error is logged and the activity closes
                // rather than staying open and empty.
                Logger3.error("MicroMsg.WXEntryActivity", e);
                finish();
                return;
            }
        }
        InsetHeightListener.throwIllegalState("WechatConfig.init(wechatAppId) must be called before using WeChat SDK.");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent.
        setIntent(intent);
        // Relies on onCreate having created wxApi.
        this.wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        // 3 and 4 are the SDK's get-message and show-message command types; any other type skips
        // the switch.
        switch (baseReq.getType()) {
            case 3:
                Logger3.i("MicroMsg.WXEntryActivity", "goToGetMsg.");
                break;
            case 4:
                ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
                Logger3.i("MicroMsg.WXEntryActivity", "goToShowMsg.");
                WXMediaMessage msg = req.message;
                // The cast applies only when the shown message carries a WXAppExtendObject. Any
                // other media type, or none, just finishes.
                if (msg != null && msg.mediaObject instanceof WXAppExtendObject) {
                    WXAppExtendObject ext = (WXAppExtendObject) msg.mediaObject;
                    String info = ext.extInfo;
                }
                finish();
                break;
        }
        // Every request ends the activity, whatever its type.
        finish();
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onResp(BaseResp baseResp) {
        // In the SDK, 0 is success, -2 is user cancel, -4 is auth denied and -5 is unsupported.
        // Any other code, such as -1, is not logged and only reaches finish().
        int errCode = baseResp.errCode;
        if (errCode == -5) {
            Logger3.i("MicroMsg.WXEntryActivity", "ERR_UN_SUPPORT.");
        } else if (errCode == -4) {
            Logger3.i("MicroMsg.WXEntryActivity", "ERR_AUTH_DENIED.");
        } else if (errCode != -2) {
            if (errCode == 0) {
                // Only a SendAuth response with errCode 0 emits a login event; a successful share
                // response is just logged.
                if (baseResp instanceof SendAuth.Resp) {
                    Logger3.i("MicroMsg.WXEntryActivity", "response to SendAuth.Resp");
                    SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                    String code = authResp.code;
                    Logger3.i("MicroMsg.WXEntryActivity", "发送微信登录事件");
                    WechatLoginEvent event = new WechatLoginEvent(code);
                    EventFlows.INSTANCE.getEvents().tryEmit(event);
                    Logger3.i("MicroMsg.WXEntryActivity", "微信登录事件已发送");
                } else if (baseResp instanceof SendMessageToWX.Resp) {
                    Logger3.i("MicroMsg.WXEntryActivity", "response to SendMessageToWX");
                }
            }
        } else {
            Logger3.i("MicroMsg.WXEntryActivity", "ERR_USER_CANCEL.");
        }
        finish();
    }
}
