/*
 * Holds typed references to the four views of doc_web_activity. inflate inflates the layout
 * without attaching it, optionally adds it to the parent, then passes the root to bind. bind finds
 * each view by id in order and throws on the first one missing, so a returned binding never has a
 * null field.
 */
package com.symerel.doclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jallator.goodcolor.R;

/**
 * View binding for doc_web_activity: the title bar with back and page back, and the page.
 */
public final class DocWebActivityBinding implements ViewBinding {
    /**
     * The layout root; bind casts the view it receives to LinearLayout, so the layout's root must
     * be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Bound as a TextView, so the view with id iv_go_back in the layout must be a TextView or a
     * subclass of one.
     */
    @NonNull
    public final TextView ivGoBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView webView;

    private DocWebActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull TextView ivGoBack, @NonNull TextView tvTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivGoBack = ivGoBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form has no parent and never attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocWebActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and then added by hand, so bind always receives the
        // inflated root itself; attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.doc_web_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocWebActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break from this labelled block leaves id
        // naming the missing view. If iv_back and tv_title exist but web_view does not, the
        // message names web_view.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_go_back;
            TextView ivGoBack = rootView.findViewById(id);
            if (ivGoBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all four views were found.
            return new DocWebActivityBinding((LinearLayout) rootView, ivBack, ivGoBack, tvTitle,
                    webView);
        }
        // getResourceName turns the id into a readable package:type/name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
