/*
 * Shows the email and QQ passed in the starting intent and copies either one to the clipboard on
 * tap, confirming with a toast. start stores both values under the same keys that onCreate reads
 * back.
 */
package com.symerel.utillib.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symerel.utillib.databinding.ContactActivityBinding;

/**
 * Contact screen: the service email and QQ, each with a text that copies it to the clipboard.
 */
public class ContactActivity extends BaseActivity<ContactActivityBinding> {

    public static void start(@NonNull Context context, String email, String qq) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("qq", qq);
        context.startActivity(intent);
    }

    private void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        showToast("已复制：" + text);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is read right after super.onCreate, so the base class must have set it by then.
        binding.backButton.setOnClickListener(v -> finish());
        // An extra absent from the intent reads as null.
        String email = getIntent().getStringExtra("email");
        String qq = getIntent().getStringExtra("qq");
        binding.emailText.setText(email);
        binding.qqText.setText(qq);
        // The lambdas capture the values read once here. The copied text is therefore the intent's
        // value, not whatever the views show later.
        binding.copyEmailText.setOnClickListener(v -> copy(email));
        binding.copyQqText.setOnClickListener(v -> copy(qq));
    }
}
