package com.symerel.userlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.symerel.billing.BillingService;
import com.symerel.signin.SignInService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.paperdb.Paper;

/**
 * Singleton for the account, kept in Paper: sign-in through WeChat (SendAuth), with the nickname from the
 * sign-in service, and VIP bought through WeChat pay with an order from the billing service. WeChat's
 * replies come back as broadcasts from the wxapi entry activities, received from the first openLogin or
 * openVipPage on.
 */
public class UserManager {
    private static final String ACTION_LOGIN_OK = "com.symerel.userlib.wxapi.WXEntryActivity.get_info_ok";
    private static final String ACTION_LOGIN_ERROR = "com.symerel.userlib.wxapi.WXEntryActivity.get_info_error";
    private static final String ACTION_PAY_OK = "com.symerel.userlib.wxapi.WXPayEntryActivity.pay_ok";
    private static final String ACTION_PAY_ERROR = "com.symerel.userlib.wxapi.WXPayEntryActivity.pay_error";

    private static volatile UserManager sInstance;

    private Context appContext;
    private String orderId;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (sInstance == null) {
            synchronized (UserManager.class) {
                if (sInstance == null) {
                    sInstance = new UserManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Signed in once WeChat has granted a sign-in code.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(Paper.book().read("USER_CODE", ""));
    }

    public boolean isVip() {
        return Paper.book().read("IS_VIP", false);
    }

    /**
     * Asks WeChat to sign the user in; its answer arrives as WXEntryActivity's broadcast.
     */
    public void openLogin(Context context) {
        listen(context);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        send(context, req);
    }

    /**
     * Pays for VIP through WeChat with an order from the billing service; WXPayEntryActivity's
     * broadcast tells the outcome, and VIP turns on only when the billing service finds the order paid.
     */
    public void openVipPage(Context context) {
        listen(context);
        PayReq req = BillingService.getInstance().createVipOrder(UserConfig.getInstance().getWxAppId());
        orderId = req.prepayId;
        send(context, req);
    }

    private void send(Context context, BaseReq req) {
        String appId = UserConfig.getInstance().getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        if (!api.sendReq(req)) {
            toast("请先安装微信");
        }
    }

    /**
     * Registers, once, the receiver of the entry activities' broadcasts with the application context.
     */
    private void listen(Context context) {
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOGIN_OK);
        filter.addAction(ACTION_LOGIN_ERROR);
        filter.addAction(ACTION_PAY_OK);
        filter.addAction(ACTION_PAY_ERROR);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onWxResult(intent);
            }
        };
        // The entry activities send within the app's own package.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    private void onWxResult(Intent intent) {
        switch (intent.getAction()) {
            case ACTION_LOGIN_OK:
                String code = intent.getStringExtra("code");
                Paper.book().write("USER_CODE", code);
                // The nickname the sign-in service gives for the code; MineFragment shows a fallback for none.
                String nickname = SignInService.getInstance().getNickname(code);
                Paper.book().write("USER_NICKNAME", nickname == null ? "" : nickname);
                break;
            case ACTION_LOGIN_ERROR:
                toast("登录失败");
                break;
            case ACTION_PAY_OK:
                if (BillingService.getInstance().isPaid(orderId)) {
                    Paper.book().write("IS_VIP", true);
                } else {
                    toast("订单未支付，未开通会员");
                }
                break;
            default:
                toast("支付失败");
                break;
        }
    }

    private void toast(String text) {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
    }
}
