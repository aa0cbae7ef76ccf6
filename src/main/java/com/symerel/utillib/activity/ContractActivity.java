package com.symerel.utillib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.symerel.utillib.R;

/**
 * Shows a contract under its title: the page at its URL in a WebView, or its text where there is no
 * URL. The privacy policy and the user agreement are texts shipped with the app, filled with the
 * app's name, the company and the contact.
 */
public class ContractActivity extends AppCompatActivity {

    public static void startPrivacy(@NonNull Context context, String appName, String company, String contact) {
        openContract(context, "隐私政策", "", context.getString(R.string.contract_privacy, appName, company, contact));
    }

    public static void startAgreement(@NonNull Context context, String appName, String company, String contact) {
        openContract(context, "用户协议", "", context.getString(R.string.contract_agreement, appName, company, contact));
    }

    public static void openContract(@NonNull Context context, String title, String url, String content) {
        Intent intent = new Intent(context, ContractActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_activity);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
        } else {
            findViewById(R.id.sv_content).setVisibility(View.GONE);
            WebView webView = findViewById(R.id.web_view);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }
}
