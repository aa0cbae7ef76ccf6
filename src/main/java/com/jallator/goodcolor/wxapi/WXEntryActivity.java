/*
 * Turns the WeChat SDK's reply to a login request into a broadcast for the rest of the app.
 * onCreate and onNewIntent both pass the launching intent to the IWXAPI, whose handleIntent calls
 * back onResp. onResp sends either the auth code or an error action, limited to this package, and
 * then closes the activity.
 */
package com.jallator.goodcolor.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.symerel.userlib.UserConfig;
import com.symerel.utillib.activity.BaseExActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseExActivity implements IWXAPIEventHandler {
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
        // setIntent keeps getIntent in step with the reused activity, so later reads see this
        // reply and not the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // On ERR_OK the reply is cast to SendAuth.Resp to read its code; any other error code,
        // including a user cancel, sends get_info_error with no extras.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            //用户同意
            String code = ((SendAuth.Resp) baseResp).code;
            Intent intent = new Intent("com.symerel.userlib.wxapi.WXEntryActivity.get_info_ok");
            // setPackage limits delivery to receivers inside this app.
            intent.setPackage(getPackageName());
            intent.putExtra("code", code);
            sendBroadcast(intent);
        } else {
            Intent intent = new Intent("com.symerel.userlib.wxapi.WXEntryActivity.get_info_error");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
        // finish runs after either broadcast, so the activity lives only as long as one reply.
        finish();
    }
}
