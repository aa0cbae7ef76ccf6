/*
 * Gives typed access to the views of the di_drawing2_activity layout. inflate turns the layout
 * into a view tree and passes its root to bind, which looks up each required id in a fixed order
 * and then either builds the binding or throws. Callers reach the tool buttons, panels, layer list
 * and the two sticker views through the public final fields, and use getRoot for the
 * RelativeLayout that holds them all. All fields are assigned once in the private constructor, so
 * a binding refers to the views of a single tree; another tree needs its own inflate or bind.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.widget.StickerView;
import com.symerel.drawinglib.widget.StickerView2;

/**
 * Stores each view reference found when bind runs, so later code reads a field instead of
 * searching the tree again; nothing in the object changes after construction.
 */
public final class DiDrawing2ActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to RelativeLayout, so a layout
   * whose root is of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvAddLayer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivEmojiClose;

  @NonNull
  public final ImageView ivEmojiDone;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivFacsimile;

  /**
   * Typed as TextView even though the other iv fields are ImageViews, matching the type bind reads
   * it as; ImageView-only methods will not compile against this field.
   */
  @NonNull
  public final TextView ivFacsimileChangeLocation;

  @NonNull
  public final ImageView ivFacsimileClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageClose;

  @NonNull
  public final ImageView ivImageDone;

  @NonNull
  public final ImageView ivLayer;

  @NonNull
  public final ImageView ivPaint;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final ConstraintLayout layoutEmoji;

  @NonNull
  public final ConstraintLayout layoutFacsimile;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final FrameLayout layoutLayers;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutToolLayer;

  /**
   * The binding only holds the reference; the list shows nothing until the caller gives it an
   * adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rvLayer;

  /**
   * Found under the stick_view id.
   */
  @NonNull
  public final StickerView stickView;

  /**
   * A separate field of a different class, StickerView2, found under stick_view_2; it is not
   * interchangeable with stickView.
   */
  @NonNull
  public final StickerView2 stickView2;

  /**
   * Private, so bind is the only caller; every argument has already been checked for null there
   * and arrives in the same order bind lists them.
   */
  private DiDrawing2ActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvAddLayer, @NonNull ImageView ivBack, @NonNull ImageView ivBackground,
      @NonNull ImageView ivColor, @NonNull ImageView ivEmoji, @NonNull ImageView ivEmojiClose,
      @NonNull ImageView ivEmojiDone, @NonNull ImageView ivEraser, @NonNull ImageView ivFacsimile,
      @NonNull TextView ivFacsimileChangeLocation, @NonNull ImageView ivFacsimileClose,
      @NonNull ImageView ivImage, @NonNull ImageView ivImageClose, @NonNull ImageView ivImageDone,
      @NonNull ImageView ivLayer, @NonNull ImageView ivPaint, @NonNull ImageView ivRedo,
      @NonNull ImageView ivSave, @NonNull ImageView ivShape, @NonNull ImageView ivUndo,
      @NonNull ConstraintLayout layoutEmoji, @NonNull ConstraintLayout layoutFacsimile,
      @NonNull LinearLayout layoutFunc, @NonNull ConstraintLayout layoutImage,
      @NonNull FrameLayout layoutLayers, @NonNull FrameLayout layoutMiddle,
      @NonNull ConstraintLayout layoutTitle, @NonNull LinearLayout layoutToolLayer,
      @NonNull FrameLayout layoutTop, @NonNull RecyclerView rvLayer,
      @NonNull StickerView stickView, @NonNull StickerView2 stickView2, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitleEmoji,
      @NonNull TextView tvTitleFacsimile) {
    this.rootView = rootView;
    this.cvAddLayer = cvAddLayer;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivColor = ivColor;
    this.ivEmoji = ivEmoji;
    this.ivEmojiClose = ivEmojiClose;
    this.ivEmojiDone = ivEmojiDone;
    this.ivEraser = ivEraser;
    this.ivFacsimile = ivFacsimile;
    this.ivFacsimileChangeLocation = ivFacsimileChangeLocation;
    this.ivFacsimileClose = ivFacsimileClose;
    this.ivImage = ivImage;
    this.ivImageClose = ivImageClose;
    this.ivImageDone = ivImageDone;
    this.ivLayer = ivLayer;
    this.ivPaint = ivPaint;
    this.ivSave = ivSave;
    this.ivShape = ivShape;
    this.layoutEmoji = layoutEmoji;
    this.layoutFacsimile = layoutFacsimile;
    this.layoutImage = layoutImage;
    this.layoutLayers = layoutLayers;
    this.layoutTitle = layoutTitle;
    this.layoutToolLayer = layoutToolLayer;
    this.rvLayer = rvLayer;
    this.stickView = stickView;
    this.stickView2 = stickView2;
  }

  /**
   * Returns the same root on every call, the view an activity passes to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root is left detached and its layout params
   * are not resolved against any container until the caller places it.
   */
  @NonNull
  public static DiDrawing2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attachToParent alone decides whether the
   * root is then added to it. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static DiDrawing2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root itself rather
    // than parent, which is the view bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.di_drawing2_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id in a set order and stops at the first one
   * not found, so the error names only that view even when several are missing. Example: if
   * iv_back is absent, cv_add_layer is found, id is then set to R.id.iv_back, the lookup returns
   * null, and the break carries that id to the message below.
   */
  @NonNull
  public static DiDrawing2ActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets each failed check jump straight to the error path after it, skipping
    // the return at its end.
    missingId: {
      // id is reassigned before every lookup so that whenever a break happens it holds exactly the
      // id that was just not found.
      id = R.id.cv_add_layer;
      CardView cvAddLayer = rootView.findViewById(id);
      if (cvAddLayer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = rootView.findViewById(id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_emoji_close;
      ImageView ivEmojiClose = rootView.findViewById(id);
      if (ivEmojiClose == null) {
        break missingId;
      }

      id = R.id.iv_emoji_done;
      ImageView ivEmojiDone = rootView.findViewById(id);
      if (ivEmojiDone == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      ImageView ivEraser = rootView.findViewById(id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_facsimile;
      ImageView ivFacsimile = rootView.findViewById(id);
      if (ivFacsimile == null) {
        break missingId;
      }

      id = R.id.iv_facsimile_change_location;
      TextView ivFacsimileChangeLocation = rootView.findViewById(id);
      if (ivFacsimileChangeLocation == null) {
        break missingId;
      }

      id = R.id.iv_facsimile_close;
      ImageView ivFacsimileClose = rootView.findViewById(id);
      if (ivFacsimileClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_close;
      ImageView ivImageClose = rootView.findViewById(id);
      if (ivImageClose == null) {
        break missingId;
      }

      id = R.id.iv_image_done;
      ImageView ivImageDone = rootView.findViewById(id);
      if (ivImageDone == null) {
        break missingId;
      }

      id = R.id.iv_layer;
      ImageView ivLayer = rootView.findViewById(id);
      if (ivLayer == null) {
        break missingId;
      }

      id = R.id.iv_paint;
      ImageView ivPaint = rootView.findViewById(id);
      if (ivPaint == null) {
        break missingId;
      }

      // iv_redo is required like every other id here, so a layout without it makes bind throw.
      id = R.id.iv_redo;
      ImageView ivRedo = rootView.findViewById(id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_shape;
      ImageView ivShape = rootView.findViewById(id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = rootView.findViewById(id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.layout_emoji;
      ConstraintLayout layoutEmoji = rootView.findViewById(id);
      if (layoutEmoji == null) {
        break missingId;
      }

      id = R.id.layout_facsimile;
      ConstraintLayout layoutFacsimile = rootView.findViewById(id);
      if (layoutFacsimile == null) {
        break missingId;
      }

      id = R.id.layout_func;
      LinearLayout layoutFunc = rootView.findViewById(id);
      if (layoutFunc == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_layers;
      FrameLayout layoutLayers = rootView.findViewById(id);
      if (layoutLayers == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      FrameLayout layoutMiddle = rootView.findViewById(id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_tool_layer;
      LinearLayout layoutToolLayer = rootView.findViewById(id);
      if (layoutToolLayer == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rv_layer;
      RecyclerView rvLayer = rootView.findViewById(id);
      if (rvLayer == null) {
        break missingId;
      }

      id = R.id.stick_view;
      StickerView stickView = rootView.findViewById(id);
      if (stickView == null) {
        break missingId;
      }

      id = R.id.stick_view_2;
      StickerView2 stickView2 = rootView.findViewById(id);
      if (stickView2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_emoji;
      TextView tvTitleEmoji = rootView.findViewById(id);
      if (tvTitleEmoji == null) {
        break missingId;
      }

      id = R.id.tv_title_facsimile;
      TextView tvTitleFacsimile = rootView.findViewById(id);
      if (tvTitleFacsimile == null) {
        break missingId;
      }

      // Reached only after all thirty-six lookups succeed. rootView must be the layout root, not a
      // child view, for the RelativeLayout cast to hold.
      return new DiDrawing2ActivityBinding((RelativeLayout) rootView, cvAddLayer, ivBack,
          ivBackground, ivColor, ivEmoji, ivEmojiClose, ivEmojiDone, ivEraser, ivFacsimile,
          ivFacsimileChangeLocation, ivFacsimileClose, ivImage, ivImageClose, ivImageDone, ivLayer,
          ivPaint, ivRedo, ivSave, ivShape, ivUndo, layoutEmoji, layoutFacsimile, layoutFunc,
          layoutImage, layoutLayers, layoutMiddle, layoutTitle, layoutToolLayer, layoutTop, rvLayer,
          stickView, stickView2, tvTitle, tvTitle2, tvTitleEmoji, tvTitleFacsimile);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message; it throws Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null or a partial binding, means a caller never gets a
    // binding whose non-null fields hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
