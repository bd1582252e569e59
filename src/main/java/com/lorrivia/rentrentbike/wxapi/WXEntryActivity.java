/*
 * Shows no screen of its own. The WeChat SDK's handleIntent routes the intent WeChat starts it
 * with to onReq or onResp, and the activity then finishes at once. Only authorisation replies are
 * acted on, and they are posted on the default EventBus.
 */
package com.lorrivia.rentrentbike.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrivia.rentrentbike.bean.AuthEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import app.util.WeChatUtils;

/**
 * 微信回调页：把授权登录得到的 code 交给 AuthActivity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatUtils.getInstance().getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() on the newest result when an existing instance is reused.
        setIntent(intent);
        WeChatUtils.getInstance().getApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // A cancelled or refused login still posts an event, with a null code, so the listener
            // can stop waiting.
            EventBus.getDefault().post(new AuthEvent(resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : null));
        }
    }
}
