/*
 * Binds the shape_color_item layout, a RelativeLayout root with an ImageView and two plain views.
 * Both inflate overloads inflate the layout and hand the result to bind, which checks that
 * iv_image, v_chk and v_frame exist before building the binding, and otherwise throws naming the
 * first one that is missing.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

public final class ShapeColorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * vChk and vFrame are typed as View, so any widget with those ids satisfies the binding.
   */
  private ShapeColorItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull View vChk, @NonNull View vFrame) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and then added by hand, so bind gets the item
    // root itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shape_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeColorItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the current lookup, so the message after a break names the failing view.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.v_chk;
      // Because this lookup is typed only as View, no cast can fail here. Only a missing id stops
      // the binding.
      View vChk = rootView.findViewById(id);
      if (vChk == null) {
        break missingId;
      }

      id = R.id.v_frame;
      View vFrame = rootView.findViewById(id);
      if (vFrame == null) {
        break missingId;
      }

      // The cast runs last and throws ClassCastException if the root is not a RelativeLayout.
      return new ShapeColorItemBinding((RelativeLayout) rootView, ivImage, vChk, vFrame);
    }
    // The message names the id in package:type/entry form, for example one ending in id/v_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
