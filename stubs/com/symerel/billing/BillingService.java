// Stand-in for the app's billing service (its server that issues WeChat pay orders for VIP and
// confirms whether an order was paid), which is not part of this project. It issues a fixed order
// and answers every order unpaid, so VIP is never granted through it.
package com.symerel.billing;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Client of the billing service: the WeChat pay order for VIP, and whether an order was paid.
 */
public class BillingService {
    private static BillingService sInstance;

    protected BillingService() {
    }

    public static synchronized BillingService getInstance() {
        if (sInstance == null) {
            sInstance = new BillingService();
        }
        return sInstance;
    }

    /**
     * A WeChat pay order for VIP under the given app id.
     */
    public PayReq createVipOrder(String appId) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = "0000000000";
        req.prepayId = "vip-order-1";
        req.nonceStr = "stand-in";
        req.timeStamp = "0";
        req.packageValue = "Sign=WXPay";
        req.sign = "stand-in";
        return req;
    }

    /**
     * Whether the order with the given prepay id has been paid: never, here.
     */
    public boolean isPaid(String prepayId) {
        return false;
    }
}
