/*
 * Holds typed references to the agreement dialog's views. inflate builds the layout without
 * attaching it, optionally adds it to the parent itself, and then hands the root to bind. bind
 * looks up each required view by id and builds the holder only when all are found. Otherwise it
 * fails, naming the first missing id.
 */
package com.symerel.utillib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.symerel.utillib.R;

/**
 * View binding for agreement_dialog: the two contract links and the two answers.
 */
public final class AgreementDialogBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so a root of any other type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView agreeButton;

    @NonNull
    public final TextView disagreeButton;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView protocolText;

    /**
     * Private, so instances come only from bind, after every view has been checked to be non-null.
     */
    private AgreementDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeButton,
            @NonNull TextView disagreeButton, @NonNull TextView privacyText,
            @NonNull TextView protocolText) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.disagreeButton = disagreeButton;
        this.privacyText = privacyText;
        this.protocolText = protocolText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view separately. That way the returned root is
        // the layout's own root, never the parent.
        View root = inflater.inflate(R.layout.agreement_dialog, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgreementDialogBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in this order. A break skips the return and reaches the throw, so id then
        // holds the first id that was not found.
        missingId: {
            id = R.id.tv_agree;
            TextView agreeButton = rootView.findViewById(id);
            if (agreeButton == null) {
                break missingId;
            }

            id = R.id.tv_disagree;
            TextView disagreeButton = rootView.findViewById(id);
            if (disagreeButton == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView privacyText = rootView.findViewById(id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView protocolText = rootView.findViewById(id);
            if (protocolText == null) {
                break missingId;
            }

            return new AgreementDialogBinding((LinearLayout) rootView, agreeButton, disagreeButton,
                    privacyText, protocolText);
        }
        // Converts the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
