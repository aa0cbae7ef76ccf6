/*
 * Gives typed, final access to the views of the di_drawing_activity layout: the DrawingView
 * canvas, the title actions, the tool and tag icons, the size seek bar with its add and subtract
 * buttons and info label, and a RecyclerView. Callers either inflate, which creates the hierarchy
 * and then binds it, or call bind on an existing hierarchy. bind resolves every child by ID in one
 * fixed order, and the first one missing aborts with a NullPointerException that names its
 * resource. Each field is assigned once in the private constructor, so a binding always reflects
 * the hierarchy it was built from.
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
import com.symerel.drawinglib.widget.DrawingView;

public final class DiDrawingActivityBinding implements ViewBinding {
  /**
   * Same object that was handed to bind, kept as a ConstraintLayout so getRoot can return the
   * concrete type.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under R.id.drawing_view. It is the only field whose type is this library's own widget
   * rather than a platform or AndroidX class.
   */
  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgTag;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivColorTag;

  @NonNull
  public final ImageView ivPaint;

  @NonNull
  public final ImageView ivPaintTag;

  @NonNull
  public final ImageView ivSbAdd;

  @NonNull
  public final ImageView ivSbSub;

  /**
   * Field names do not always mirror the IDs: recyclerView is looked up as R.id.rv and seekBar as
   * R.id.sb.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSbInfo;

  /**
   * Parameters follow the order in which bind resolves the views, so adding a view means changing
   * this list and the call at the end of bind together.
   */
  private DiDrawingActivityBinding(@NonNull ConstraintLayout root,
      @NonNull DrawingView drawingView, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgTag, @NonNull ImageView ivColor, @NonNull ImageView ivColorTag,
      @NonNull ImageView ivPaint, @NonNull ImageView ivPaintTag, @NonNull ImageView ivSbAdd,
      @NonNull ImageView ivSbSub, @NonNull LinearLayout layoutSb,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvClear, @NonNull TextView tvSave,
      @NonNull TextView tvSbInfo, @NonNull TextView tvTitle) {
    this.root = root;
    this.drawingView = drawingView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivBgTag = ivBgTag;
    this.ivColor = ivColor;
    this.ivColorTag = ivColorTag;
    this.ivPaint = ivPaint;
    this.ivPaintTag = ivPaintTag;
    this.ivSbAdd = ivSbAdd;
    this.ivSbSub = ivSbSub;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvClear = tvClear;
    this.tvSave = tvSave;
    this.tvSbInfo = tvSbInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DiDrawingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachment off so parent only shapes its layout params. Attaching
    // is decided separately just below.
    View root = inflater.inflate(R.layout.di_drawing_activity, parent, false);
    if (attachToParent) {
      // This branch runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawingActivityBinding bind(@NonNull View rootView) {
      // id is reassigned before each findViewById, so when control leaves the labelled block it
      // still holds the ID whose lookup returned null.
      int id;
      // The labelled block stands in for nested ifs. Every failed lookup breaks to the throw
      // below, and only passing all eighteen checks reaches the return.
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

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_tag;
      ImageView ivBgTag = rootView.findViewById(id);
      if (ivBgTag == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = rootView.findViewById(id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_color_tag;
      ImageView ivColorTag = rootView.findViewById(id);
      if (ivColorTag == null) {
        break missingId;
      }

      id = R.id.iv_paint;
      ImageView ivPaint = rootView.findViewById(id);
      if (ivPaint == null) {
        break missingId;
      }

      id = R.id.iv_paint_tag;
      ImageView ivPaintTag = rootView.findViewById(id);
      if (ivPaintTag == null) {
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

      // layout_sb, layout_title and tv_title must be present as well, even though no field of the
      // binding holds them.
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

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException, and it
      // does so only after every child lookup has succeeded.
      return new DiDrawingActivityBinding((ConstraintLayout) rootView, drawingView, ivBack, ivBg,
          ivBgTag, ivColor, ivColorTag, ivPaint, ivPaintTag, ivSbAdd, ivSbSub, layoutSb,
          layoutTitle, recyclerView, seekBar, tvClear, tvSave, tvSbInfo, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // the readable name of the missing view, such as the one for tv_save, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
