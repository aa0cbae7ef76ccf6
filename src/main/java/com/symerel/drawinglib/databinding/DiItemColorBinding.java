/*
 * Inflates or wraps the di_item_color layout: a ConstraintLayout root that must hold an iv_image
 * child. The two inflate overloads differ only in parent and attachment handling, and both finish
 * in bind. bind verifies the child and returns a binding exposing the root, or throws a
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

public final class DiItemColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private DiItemColorBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivImage) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DiItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here, because the attachToParent check below makes that decision
    // on its own.
    View root = inflater.inflate(R.layout.di_item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiItemColorBinding bind(@NonNull View rootView) {
      // Records the ID under lookup so the throw below can report it.
      int id;
      missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The root element of di_item_color has to be a ConstraintLayout for this cast.
      return new DiItemColorBinding((ConstraintLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
