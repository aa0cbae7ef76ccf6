/*
 * Asks the user to accept or reject a contract in a dialog that only its two buttons can close.
 * The two text links open the contract screen with the title, URL and content given to the
 * constructor. Each button dismisses the dialog and then calls the matching listener method.
 */
package com.symerel.utillib.custom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.symerel.utillib.R;
import com.symerel.utillib.activity.ContractActivity;
import com.symerel.utillib.databinding.AgreementDialogBinding;

public class AgreementDialog extends BaseDialog<AgreementDialogBinding> {
    private final String contractUrl;
    private final String contractContent;
    private final AgreementListener listener;
    private final String contractTitle;

    public interface AgreementListener {
        void onAgree();

        void onDisagree();
    }

    public AgreementDialog(@NonNull Context context,
                           @NonNull String contractTitle,
                           @NonNull String contractUrl,
                           @NonNull String contractContent,
                           @NonNull AgreementListener listener) {
        super(context, R.style.DialogBase);
        this.contractTitle = contractTitle;
        this.contractUrl = contractUrl;
        this.contractContent = contractContent;
        this.listener = listener;
    }

    /**
     * Both text links open the same title, URL and content.
     */
    private void onProtocolClick(View view) {
        ContractActivity.openContract(getContext(), contractTitle, contractUrl, contractContent);
    }

    private void onPrivacyClick(View view) {
        ContractActivity.openContract(getContext(), contractTitle, contractUrl, contractContent);
    }

    private void onDisagreeClick(View view) {
        // The dialog is dismissed before the callback runs, so the listener acts after the dialog
        // is already closing.
        dismiss();
        listener.onDisagree();
    }

    private void onAgreeClick(View view) {
        dismiss();
        listener.onAgree();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // setCancelable(false) also blocks the Back key, so onAgree or onDisagree is the only way
        // out.
        setCancelable(false);
        binding.protocolText.setOnClickListener(this::onProtocolClick);
        binding.privacyText.setOnClickListener(this::onPrivacyClick);
        binding.disagreeButton.setOnClickListener(this::onDisagreeClick);
        binding.agreeButton.setOnClickListener(this::onAgreeClick);
    }
}
