/*
 * Inflates or wraps the di_drawing_item_paint_type layout, whose ConstraintLayout root must
 * contain iv_image. Unlike the drawing2 variant, it needs no v_chk view and its root is not a
 * RelativeLayout. inflate delegates to bind. bind either returns the root-only binding or throws a
 * NullPointerException that names the missing ID.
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

public final class DiDrawingItemPaintTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private DiDrawingItemPaintTypeBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivImage) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DiDrawingItemPaintTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawingItemPaintTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still determines the layout
    // params of the new root.
    View root = inflater.inflate(R.layout.di_drawing_item_paint_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawingItemPaintTypeBinding bind(@NonNull View rootView) {
      // id is kept outside the labelled block so it is still in scope for the error path after a
      // break.
      int id;
      missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout's root element is
      // any other type.
      return new DiDrawingItemPaintTypeBinding((ConstraintLayout) rootView, ivImage);
    }
    // getResourceName yields the full resource name of iv_image, so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
