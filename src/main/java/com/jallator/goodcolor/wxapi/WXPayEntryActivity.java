/*
 * Receives the WeChat SDK's payment result and reports it to the rest of the app by broadcast.
 * onCreate builds the IWXAPI with the app id from UserConfig, and onNewIntent reuses that same
 * instance. Both pass the intent to handleIntent, which calls back onResp. Only pay-type responses
 * produce a broadcast, either pay_ok or pay_error, limited to this package.
 */
package com.jallator.goodcolor.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.symerel.userlib.UserConfig;
import com.symerel.utillib.activity.BaseExActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseExActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, UserConfig.getInstance().getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The same api field built in onCreate handles the new intent, so onCreate must already
        // have run.
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type send nothing but still reach finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any code but ERR_OK, including user cancel, is reported as pay_error.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Intent intent = new Intent("com.symerel.userlib.wxapi.WXPayEntryActivity.pay_ok");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            } else {
                Intent intent = new Intent("com.symerel.userlib.wxapi.WXPayEntryActivity.pay_error");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
        }
        // finish runs for every response, so one activity instance handles one reply.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
