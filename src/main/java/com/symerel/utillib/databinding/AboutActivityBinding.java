/*
 * Binds the about_activity layout's views to typed fields, so callers reach them without repeated
 * lookups. inflate builds the layout and hands its root to bind. bind looks up each required id in
 * turn and either returns a binding or throws, naming the first id it did not find. The title bar
 * and title text must be present but are not kept as fields.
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

public final class AboutActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView companyText;

    @NonNull
    public final TextView contactText;

    @NonNull
    public final TextView feedbackText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView versionText;

    /**
     * Called only from bind, after all nine lookups have returned non-null views.
     */
    private AboutActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
            @NonNull ImageView logoImage, @NonNull ConstraintLayout layoutTitle,
            @NonNull TextView companyText, @NonNull TextView contactText,
            @NonNull TextView feedbackText, @NonNull TextView nameText,
            @NonNull TextView titleText, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.companyText = companyText;
        this.contactText = contactText;
        this.feedbackText = feedbackText;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout params, and the
        // root is added by hand only when asked.
        View root = inflater.inflate(R.layout.about_activity, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutActivityBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Labelled block: a missing view breaks out while id still holds its resource id, which
        // skips the return and reaches the error below.
        missingId: {
            id = R.id.iv_back;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView logoImage = rootView.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ConstraintLayout layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.tv_company;
            TextView companyText = rootView.findViewById(id);
            if (companyText == null) {
                break missingId;
            }

            id = R.id.tv_contact;
            TextView contactText = rootView.findViewById(id);
            if (contactText == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            TextView feedbackText = rootView.findViewById(id);
            if (feedbackText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView versionText = rootView.findViewById(id);
            if (versionText == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view.
            return new AboutActivityBinding((ConstraintLayout) rootView, backButton, logoImage,
                    layoutTitle, companyText, contactText, feedbackText, nameText, titleText,
                    versionText);
        }
        // getResourceName turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
