/*
 * Inflates or wraps the di_drawing_item_paint_color layout: a ConstraintLayout root that must hold
 * an iv_image child. Callers use inflate to create the views and bind them in one step, or call
 * bind on a view they already have. The binding exposes only the root, and a missing iv_image ends
 * in a NullPointerException naming that ID.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

public final class DiDrawingItemPaintColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private DiDrawingItemPaintColorBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivImage) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DiDrawingItemPaintColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawingItemPaintColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation so the parent only contributes layout params. Adding to
    // parent is handled below, and only when asked.
    View root = inflater.inflate(R.layout.di_drawing_item_paint_color, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawingItemPaintColorBinding bind(@NonNull View rootView) {
      // Holds the ID being looked up, so it is still available for the error message after a
      // break.
      int id;
      missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DiDrawingItemPaintColorBinding((ConstraintLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
