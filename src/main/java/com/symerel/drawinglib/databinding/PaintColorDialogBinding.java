/*
 * Binds the paint_color_dialog layout, a LinearLayout root with two RecyclerViews and a TextView.
 * Inflation goes through bind, which looks up each child in a fixed order and either builds the
 * binding or throws for the first child it cannot find.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

public final class PaintColorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PaintColorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPaintColor, @NonNull RecyclerView rvPaintColorCache,
      @NonNull TextView tv1) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: the result has no parent layout params and is not attached.
   */
  @NonNull
  public static PaintColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The manual addView after inflating keeps the returned root the layout's own view rather than
    // the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.paint_color_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintColorDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookup order decides which id is reported. If both rv_paint_color and tv_1 are absent,
    // only rv_paint_color is named.
    missingId: {
      id = R.id.rv_paint_color;
      RecyclerView rvPaintColor = rootView.findViewById(id);
      if (rvPaintColor == null) {
        break missingId;
      }

      id = R.id.rv_paint_color_cache;
      RecyclerView rvPaintColorCache = rootView.findViewById(id);
      if (rvPaintColorCache == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after every child
      // check has passed.
      return new PaintColorDialogBinding((LinearLayout) rootView, rvPaintColor, rvPaintColorCache,
          tv1);
    }
    // The resource name makes the exception message readable instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
