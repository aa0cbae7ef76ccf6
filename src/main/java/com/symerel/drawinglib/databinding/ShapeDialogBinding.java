/*
 * Binds the shape_dialog layout, a LinearLayout root with two RecyclerViews, three seek bars, a
 * CheckBox and a TextView. The inflate overloads inflate the layout and pass it to bind, which
 * looks up each child in declaration order. The binding is created only when all seven children
 * are found. Otherwise a NullPointerException names the first missing id.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

/**
 * getRoot returns the LinearLayout that bind verified and cast.
 */
public final class ShapeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShapeDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvShape,
      @NonNull RecyclerView rvShapeColor, @NonNull AppCompatSeekBar sbShapeAlpha,
      @NonNull AppCompatSeekBar sbShapeGranularity, @NonNull AppCompatSeekBar sbShapeSize,
      @NonNull CheckBox shapeDialogCheck, @NonNull TextView tv6) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ShapeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps the returned view the layout root, and addView attaches it
    // afterwards only when asked. Asking with a null parent throws at addView.
    View root = inflater.inflate(R.layout.shape_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id set to the view just searched for, and the code after the
    // block turns that id into the error message.
    missingId: {
      id = R.id.rv_shape;
      RecyclerView rvShape = rootView.findViewById(id);
      if (rvShape == null) {
        break missingId;
      }

      id = R.id.rv_shape_color;
      RecyclerView rvShapeColor = rootView.findViewById(id);
      if (rvShapeColor == null) {
        break missingId;
      }

      // The seek bars are checked in the order alpha, granularity, size. If both granularity and
      // size are missing, only sb_shape_granularity is reported.
      id = R.id.sb_shape_alpha;
      AppCompatSeekBar sbShapeAlpha = rootView.findViewById(id);
      if (sbShapeAlpha == null) {
        break missingId;
      }

      id = R.id.sb_shape_granularity;
      AppCompatSeekBar sbShapeGranularity = rootView.findViewById(id);
      if (sbShapeGranularity == null) {
        break missingId;
      }

      id = R.id.sb_shape_size;
      AppCompatSeekBar sbShapeSize = rootView.findViewById(id);
      if (sbShapeSize == null) {
        break missingId;
      }

      // findViewById returns the CheckBox typed by assignment. A view with this id that is not a
      // CheckBox would fail with ClassCastException rather than the missing-view message.
      id = R.id.shape_dialog_check;
      CheckBox shapeDialogCheck = rootView.findViewById(id);
      if (shapeDialogCheck == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ShapeDialogBinding((LinearLayout) rootView, rvShape, rvShapeColor, sbShapeAlpha,
          sbShapeGranularity, sbShapeSize, shapeDialogCheck, tv6);
    }
    // getResourceName converts the integer id into its package:type/entry form, so the message
    // names the missing view, for example one ending in id/tv_6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
