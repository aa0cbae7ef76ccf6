/*
 * Gives typed access to one row of the di_drawing2_item_layer layout: a CardView holding image
 * buttons, two text views, an inner ConstraintLayout and a plain v_chk view. inflate builds the
 * row and hands its root to bind. bind checks ten ids in a fixed order, then either returns a
 * binding whose public final fields point at those views or throws, naming the first id it could
 * not find. Each binding stays tied to the one row it was built from.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

/**
 * Holds references to the views of a single row, all fixed at construction.
 */
public final class DiDrawing2ItemLayerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAlpha;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivVisibility;

  /**
   * The inner ConstraintLayout, a separate view from the CardView that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View vChk;

  /**
   * Private; bind is its only caller and passes views it has already checked for null, in this
   * same order.
   */
  private DiDrawing2ItemLayerBinding(@NonNull CardView rootView, @NonNull ImageView ivAlpha,
      @NonNull ImageView ivDelete, @NonNull ImageView ivLeft, @NonNull ImageView ivLock,
      @NonNull ImageView ivRight, @NonNull ImageView ivVisibility,
      @NonNull ConstraintLayout layoutItem, @NonNull TextView tvAlpha, @NonNull TextView tvTitle,
      @NonNull View vChk) {
    this.rootView = rootView;
    this.ivAlpha = ivAlpha;
    this.ivDelete = ivDelete;
    this.ivLeft = ivLeft;
    this.ivLock = ivLock;
    this.ivRight = ivRight;
    this.ivVisibility = ivVisibility;
    this.layoutItem = layoutItem;
    this.tvAlpha = tvAlpha;
    this.tvTitle = tvTitle;
    this.vChk = vChk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiDrawing2ItemLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the row detached and its layout params unresolved until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawing2ItemLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the CardView root itself; attaching, if asked for, is done
    // by hand below.
    View root = inflater.inflate(R.layout.di_drawing2_item_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawing2ItemLayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at any break it holds the id that was just not
      // found.
      id = R.id.iv_alpha;
      ImageView ivAlpha = rootView.findViewById(id);
      if (ivAlpha == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_visibility;
      ImageView ivVisibility = rootView.findViewById(id);
      if (ivVisibility == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = rootView.findViewById(id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      TextView tvAlpha = rootView.findViewById(id);
      if (tvAlpha == null) {
        break missingId;
      }

      // tv_title is also looked up by the activity binding, but this search covers only rootView
      // and its descendants, so only the row's own title is found.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_chk;
      View vChk = rootView.findViewById(id);
      if (vChk == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the row root must be a CardView for this cast
      // to hold.
      return new DiDrawing2ItemLayerBinding((CardView) rootView, ivAlpha, ivDelete, ivLeft, ivLock,
          ivRight, ivVisibility, layoutItem, tvAlpha, tvTitle, vChk);
    }
    // getResourceName gives the readable name of the missing id for the message, and throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
