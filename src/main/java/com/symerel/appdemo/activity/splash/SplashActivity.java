package com.symerel.appdemo.activity.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jallator.goodcolor.R;
import com.symerel.appdemo.activity.main.MainActivity;
import com.symerel.appdemo.databinding.SplashActivityBinding;
import com.symerel.keylib.AdConfigManager;
import com.symerel.utillib.activity.BaseActivity;
import com.symerel.utillib.custom.dialog.AgreementDialog;
import com.valvavio.adlib.AdLoader;

import io.paperdb.Paper;
import io.reactivex.disposables.Disposable;

/**
 * The launcher: asks for consent on the first start, fetches the ad switches, shows the splash ad
 * while it is on, then opens the guide on the first start and the main screen after that.
 */
public class SplashActivity extends BaseActivity<SplashActivityBinding> {

    static final String KEY_AGREED = "AGREED";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Paper.book().read(KEY_AGREED, false)) {
            fetchConfig();
            return;
        }
        // Both links of the dialog show the agreement and the privacy policy, filled as the Mine tab fills them.
        String name = getString(R.string.app_name);
        String content = getString(R.string.contract_agreement, name, "示例工作室", "QQ：123456789")
                + "\n\n" + getString(R.string.contract_privacy, name, "示例工作室", "QQ：123456789");
        new AgreementDialog(this, "用户协议与隐私政策", "", content,
                new AgreementDialog.AgreementListener() {
                    @Override
                    public void onAgree() {
                        Paper.book().write(KEY_AGREED, true);
                        fetchConfig();
                    }

                    @Override
                    public void onDisagree() {
                        finish();
                    }
                }).show();
    }

    private void fetchConfig() {
        AdConfigManager.getInstance().fetchAdConfig(new AdConfigManager.AdConfigCallback() {
            @Override
            public void onConfigFinished() {
                if (AdConfigManager.getInstance().isSplashAdOpen()) {
                    AdLoader.getInstance().loadSplashAd(SplashActivity.this, binding.layoutAd,
                            getString(R.string.ad_splash_code_id), SplashActivity.this::openNext);
                } else {
                    openNext();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    private void openNext() {
        Class<?> next = Paper.book().read(GuideActivity.KEY_GUIDE_SHOWN, false) ? MainActivity.class : GuideActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
