/*
 * Inflates or wraps the di_drawing_item_bg_color layout, whose root is a ConstraintLayout that
 * must contain an iv_image child. The inflate overloads create the hierarchy and pass it to bind.
 * bind checks that single child and then returns a binding that exposes only the root, or throws a
 * NullPointerException naming iv_image.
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

public final class DiDrawingItemBgColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private DiDrawingItemBgColorBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivImage) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DiDrawingItemBgColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawingItemBgColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off still lets parent decide the layout params. Attaching is done
    // separately, only on request.
    View root = inflater.inflate(R.layout.di_drawing_item_bg_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawingItemBgColorBinding bind(@NonNull View rootView) {
      // id is set just before the lookup so the message below can name it if the lookup fails.
      int id;
      missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to succeed.
      return new DiDrawingItemBgColorBinding((ConstraintLayout) rootView, ivImage);
    }
    // Reached only through the break, when iv_image was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
