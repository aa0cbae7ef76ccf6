/*
 * Holds typed references to the views of doc_pdf_activity. inflate inflates the layout detached
 * and hands the root to bind, which looks up each required view by id and throws with the missing
 * view's resource name instead of returning a binding with null fields.
 */
package com.symerel.doclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.jallator.goodcolor.R;

/**
 * View binding for doc_pdf_activity: the title bar and the PDF view.
 */
public final class DocPdfActivityBinding implements ViewBinding {
    /**
     * The layout root, which bind casts to LinearLayout; a root of any other type makes that cast
     * throw ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final TextView tvTitle;

    private DocPdfActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull PDFView pdfView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.pdfView = pdfView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocPdfActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocPdfActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, then added by hand when asked, so the root can still be passed
        // to bind; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.doc_pdf_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocPdfActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still naming the view that
        // was missing, so the single throw below serves all three views.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.pdf_view;
            PDFView pdfView = rootView.findViewById(id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all three views were found.
            return new DocPdfActivityBinding((LinearLayout) rootView, ivBack, pdfView, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
