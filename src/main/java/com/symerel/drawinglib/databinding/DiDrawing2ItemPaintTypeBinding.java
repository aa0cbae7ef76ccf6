/*
 * Inflates or wraps the di_drawing2_item_paint_type layout and checks that its iv_image and v_chk
 * children exist before returning a binding whose only exposed view is the RelativeLayout root.
 * Both inflate overloads end in bind. bind looks the children up in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class DiDrawing2ItemPaintTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private DiDrawing2ItemPaintTypeBinding(@NonNull RelativeLayout root, @NonNull ImageView ivImage,
      @NonNull View vChk) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DiDrawing2ItemPaintTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawing2ItemPaintTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params without adding the view yet, so
    // attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.di_drawing2_item_paint_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawing2ItemPaintTypeBinding bind(@NonNull View rootView) {
      // id is set before every lookup, so after a break it still names the view that came back
      // null.
      int id;
      missingId: {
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

      // The layout's root element must be a RelativeLayout, or this cast throws ClassCastException
      // after both lookups have succeeded.
      return new DiDrawing2ItemPaintTypeBinding((RelativeLayout) rootView, ivImage, vChk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
