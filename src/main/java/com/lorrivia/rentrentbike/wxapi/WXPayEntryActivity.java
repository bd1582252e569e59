/*
 * Reuses the parent's intent handling but replaces onResp without calling super. It ignores login
 * replies and posts EventMsgToOrder only for a successful WeChat Pay result; failures and
 * cancellations post nothing.
 */
package com.lorrivia.rentrentbike.wxapi;

import com.lorrivia.rentrentbike.bean.EventMsgToOrder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页：支付成功时通知订单页（与支付宝成功时相同）
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventMsgToOrder());
        }
    }
}
