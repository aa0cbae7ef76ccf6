/*
 * Binds the contact_activity layout's back button, two contact texts and their two copy links to
 * typed fields. inflate builds the layout and passes its root to bind. bind checks nine ids in
 * order and returns a binding, or throws naming the first id it could not find. The title bar,
 * title text and the two plain texts tv_1 and tv_2 must be present but are not kept as fields.
 */
package com.symerel.utillib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symerel.utillib.R;

public final class ContactActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView copyEmailText;

    @NonNull
    public final TextView copyQqText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView qqText;

    /**
     * Only bind calls this, once every required view has been found.
     */
    private ContactActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
            @NonNull ConstraintLayout layoutTitle, @NonNull TextView text1,
            @NonNull TextView text2, @NonNull TextView copyEmailText,
            @NonNull TextView copyQqText, @NonNull TextView emailText, @NonNull TextView qqText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.copyEmailText = copyEmailText;
        this.copyQqText = copyQqText;
        this.emailText = emailText;
        this.qqText = qqText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params, but the root is added to it only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.contact_activity, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactActivityBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still set to the missing view's id,
        // which skips the return.
        missingId: {
            id = R.id.iv_back;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ConstraintLayout layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView text2 = rootView.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.tv_copy_email;
            TextView copyEmailText = rootView.findViewById(id);
            if (copyEmailText == null) {
                break missingId;
            }

            id = R.id.tv_copy_qq;
            TextView copyQqText = rootView.findViewById(id);
            if (copyQqText == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView emailText = rootView.findViewById(id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.tv_qq;
            TextView qqText = rootView.findViewById(id);
            if (qqText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed.
            return new ContactActivityBinding((ConstraintLayout) rootView, backButton, layoutTitle,
                    text1, text2, copyEmailText, copyQqText, emailText, qqText, titleText);
        }
        // Builds the error message from the full resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
