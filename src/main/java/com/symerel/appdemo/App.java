package com.symerel.appdemo;

import android.app.Application;

import com.jallator.goodcolor.R;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.symerel.keylib.AdConfigManager;
import com.valvavio.adlib.AdLoader;

/**
 * Sets up what the screens read before the first one: the ad switches (which also initialise
 * Paper) and the ad loader.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdConfigManager.getInstance().init(this, getString(R.string.config_product_name), getString(R.string.config_api_key));
        AdLoader.getInstance().init(this, getString(R.string.ad_app_id), getString(R.string.app_name), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }
        });
    }
}
