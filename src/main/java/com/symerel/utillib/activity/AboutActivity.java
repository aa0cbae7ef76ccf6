/*
 * start packs six values into an Intent under fixed string keys, and onCreate reads them back
 * under the same keys. The two must stay in step, since a renamed key silently reads as missing.
 */
package com.symerel.utillib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symerel.utillib.databinding.AboutActivityBinding;

/**
 * About screen: the app's logo, name and version, how to reach the company, and the company name.
 */
public class AboutActivity extends BaseActivity<AboutActivityBinding> {

    public static void start(@NonNull Context context, String appName, String version, String company,
                             @DrawableRes int logoRes, String email, String qq) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("app_name", appName);
        intent.putExtra("version", version);
        intent.putExtra("company", company);
        // onCreate reads this back with a default of 0, so a missing logo leaves the image empty.
        intent.putExtra("logo_res", logoRes);
        intent.putExtra("email", email);
        intent.putExtra("qq", qq);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.backButton.setOnClickListener(v -> finish());
        Intent intent = getIntent();
        binding.logoImage.setImageResource(intent.getIntExtra("logo_res", 0));
        binding.nameText.setText(intent.getStringExtra("app_name"));
        // String concatenation turns a missing extra into the text null after the prefix; a
        // version of 1.2 reads as 版本 V1.2.
        binding.versionText.setText("版本 V" + intent.getStringExtra("version"));
        binding.contactText.setText("联系邮箱：" + intent.getStringExtra("email"));
        binding.feedbackText.setText("意见反馈QQ：" + intent.getStringExtra("qq"));
        binding.companyText.setText(intent.getStringExtra("company"));
    }
}
