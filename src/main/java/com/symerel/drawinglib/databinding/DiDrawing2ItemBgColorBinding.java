/*
 * Binds the di_drawing2_item_bg_color layout, whose root is a RelativeLayout. inflate builds the
 * tree, and bind requires iv_image, v_chk and v_frame to be present before it wraps the root,
 * throwing with the first missing id otherwise. Callers then reach only the root, through getRoot.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerel.drawinglib.R;

public final class DiDrawing2ItemBgColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DiDrawing2ItemBgColorBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivImage, @NonNull View vChk, @NonNull View vFrame) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiDrawing2ItemBgColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawing2ItemBgColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself; attaching, if asked for, is done by
    // addView below.
    View root = inflater.inflate(R.layout.di_drawing2_item_bg_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawing2ItemBgColorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Read as a RoundedImageView, so a view with this id but of a plain ImageView type fails
      // with ClassCastException at this assignment.
      id = R.id.iv_image;
      RoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.v_chk;
      View vChk = rootView.findViewById(id);
      if (vChk == null) {
        break missingId;
      }

      id = R.id.v_frame;
      View vFrame = rootView.findViewById(id);
      if (vFrame == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DiDrawing2ItemBgColorBinding((RelativeLayout) rootView, ivImage, vChk, vFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
