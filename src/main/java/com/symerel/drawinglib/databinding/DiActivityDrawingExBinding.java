/*
 * Binds the drawing screen layout, rooted at a ConstraintLayout, to typed fields for the drawing
 * view, the back button, a seek bar with its add and subtract buttons, a list, and clear and save
 * actions. inflate builds the view tree, and bind looks up twelve views in a fixed order. It stops
 * at the first missing one with a NullPointerException that names its resource. layoutSb,
 * layoutTitle, tvSbInfo and tvTitle must exist, but they are not kept as fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.drawing.DrawingView;

public final class DiActivityDrawingExBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once in the constructor, so they are non-null for any instance
   * returned by bind.
   */
  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSbAdd;

  @NonNull
  public final ImageView ivSbSub;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSave;

  /**
   * Receives every looked-up view, but stores only those that have a public field.
   */
  private DiActivityDrawingExBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawingView drawingView, @NonNull ImageView ivBack, @NonNull ImageView ivSbAdd,
      @NonNull ImageView ivSbSub, @NonNull LinearLayout layoutSb,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvClear, @NonNull TextView tvSave,
      @NonNull TextView tvSbInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.drawingView = drawingView;
    this.ivBack = ivBack;
    this.ivSbAdd = ivSbAdd;
    this.ivSbSub = ivSbSub;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvClear = tvClear;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiActivityDrawingExBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiActivityDrawingExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true, the view is added by hand, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.di_activity_drawing_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiActivityDrawingExBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // Lookups run in order and the first null breaks out, so the exception names only one view
    // even when several are absent.
    missingId: {
      id = R.id.drawing_view;
      DrawingView drawingView = rootView.findViewById(id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_sb_add;
      ImageView ivSbAdd = rootView.findViewById(id);
      if (ivSbAdd == null) {
        break missingId;
      }

      id = R.id.iv_sb_sub;
      ImageView ivSbSub = rootView.findViewById(id);
      if (ivSbSub == null) {
        break missingId;
      }

      id = R.id.layout_sb;
      LinearLayout layoutSb = rootView.findViewById(id);
      if (layoutSb == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The list's id is rv and the seek bar's is sb, so these field names do not match their
      // layout ids.
      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sb;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sb_info;
      TextView tvSbInfo = rootView.findViewById(id);
      if (tvSbInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DiActivityDrawingExBinding((ConstraintLayout) rootView, drawingView, ivBack,
          ivSbAdd, ivSbSub, layoutSb, layoutTitle, recyclerView, seekBar, tvClear, tvSave, tvSbInfo,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
