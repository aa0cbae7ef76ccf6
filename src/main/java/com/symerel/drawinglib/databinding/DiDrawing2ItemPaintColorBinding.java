/*
 * Binds the di_drawing2_item_paint_color layout, whose root is a RelativeLayout. bind checks that
 * iv_image, v_chk and v_frame exist, in that order, then wraps the root, which is exposed only
 * through getRoot. The steps match DiDrawing2ItemBgColorBinding, except that iv_image is read as a
 * plain ImageView here.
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

public final class DiDrawing2ItemPaintColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DiDrawing2ItemPaintColorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull View vChk, @NonNull View vFrame) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiDrawing2ItemPaintColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawing2ItemPaintColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself; adding to parent happens by hand
    // below.
    View root = inflater.inflate(R.layout.di_drawing2_item_paint_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawing2ItemPaintColorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Read as a plain ImageView, so a view of any ImageView subclass under this id passes the
      // lookup.
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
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
      return new DiDrawing2ItemPaintColorBinding((RelativeLayout) rootView, ivImage, vChk, vFrame);
    }
    // The error names only the first missing id, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
