/*
 * Binds the paint_control_dialog layout, a LinearLayout root holding a tool row, minus and plus
 * buttons, seek bars, a RecyclerView and labels for paint alpha and size. The inflate overloads
 * inflate the layout and hand it to bind. bind casts the root first, then checks eleven children
 * in a fixed order, and either builds the binding or throws for the first child it cannot find.
 * The root itself also serves as the rootLayout constructor argument, so that argument has no
 * lookup of its own.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

public final class PaintControlDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PaintControlDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout layoutTool,
      @NonNull ImageView paintAlphaMinus,
      @NonNull ImageView paintAlphaPlus, @NonNull ImageView paintSizeMinus,
      @NonNull ImageView paintSizePlus, @NonNull RecyclerView rvPaintType,
      @NonNull AppCompatSeekBar sbPaintAlpha, @NonNull AppCompatSeekBar sbPaintSize,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvPaintAlpha,
      @NonNull TextView tvPaintSize) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no container layout params are applied and nothing is attached.
   */
  @NonNull
  public static PaintControlDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintControlDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so bind receives the layout root rather
    // than the parent. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.paint_control_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintControlDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every break jumps past the return with id still holding the lookup that failed.
    missingId: {
      // This cast runs before any lookup, unlike the other bindings in this package, so a root
      // that is not a LinearLayout fails with ClassCastException before any child is checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // The lookups run in a fixed order: layout_tool, then the four alpha and size buttons,
      // rv_paint_type, the two seek bars and the four text views. Only the first missing child is
      // reported.
      id = R.id.layout_tool;
      LinearLayout layoutTool = rootView.findViewById(id);
      if (layoutTool == null) {
        break missingId;
      }

      id = R.id.paint_alpha_minus;
      ImageView paintAlphaMinus = rootView.findViewById(id);
      if (paintAlphaMinus == null) {
        break missingId;
      }

      id = R.id.paint_alpha_plus;
      ImageView paintAlphaPlus = rootView.findViewById(id);
      if (paintAlphaPlus == null) {
        break missingId;
      }

      id = R.id.paint_size_minus;
      ImageView paintSizeMinus = rootView.findViewById(id);
      if (paintSizeMinus == null) {
        break missingId;
      }

      id = R.id.paint_size_plus;
      ImageView paintSizePlus = rootView.findViewById(id);
      if (paintSizePlus == null) {
        break missingId;
      }

      id = R.id.rv_paint_type;
      RecyclerView rvPaintType = rootView.findViewById(id);
      if (rvPaintType == null) {
        break missingId;
      }

      id = R.id.sb_paint_alpha;
      AppCompatSeekBar sbPaintAlpha = rootView.findViewById(id);
      if (sbPaintAlpha == null) {
        break missingId;
      }

      id = R.id.sb_paint_size;
      AppCompatSeekBar sbPaintSize = rootView.findViewById(id);
      if (sbPaintSize == null) {
        break missingId;
      }

      // With tv_3 and tv_4 both absent, only tv_3 appears in the message, because its break
      // happens first.
      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_paint_alpha;
      TextView tvPaintAlpha = rootView.findViewById(id);
      if (tvPaintAlpha == null) {
        break missingId;
      }

      id = R.id.tv_paint_size;
      TextView tvPaintSize = rootView.findViewById(id);
      if (tvPaintSize == null) {
        break missingId;
      }

      // linearLayout is passed twice: once as the binding root and once as rootLayout, since the
      // root view is that layout.
      return new PaintControlDialogBinding(linearLayout, linearLayout, layoutTool, paintAlphaMinus,
          paintAlphaPlus, paintSizeMinus, paintSizePlus, rvPaintType, sbPaintAlpha, sbPaintSize,
          tv3, tv4, tvPaintAlpha, tvPaintSize);
    }
    // The name comes back in package:type/entry form, for example one ending in id/tv_paint_size
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
