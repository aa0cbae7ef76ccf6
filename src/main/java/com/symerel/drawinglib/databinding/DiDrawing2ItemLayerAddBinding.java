/*
 * Binds the di_drawing2_item_layer_add layout, whose root is a CardView. inflate builds the views
 * and hands the root to bind, which requires the single view iv_layer_add before wrapping the
 * root. Only the card itself is exposed afterwards, through getRoot.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

public final class DiDrawing2ItemLayerAddBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private DiDrawing2ItemLayerAddBinding(@NonNull CardView rootView,
      @NonNull ImageView ivLayerAdd) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiDrawing2ItemLayerAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawing2ItemLayerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card root rather than the parent; adding to parent
    // happens by hand below.
    View root = inflater.inflate(R.layout.di_drawing2_item_layer_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawing2ItemLayerAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only this one id is checked, so the error path can only ever name iv_layer_add.
      id = R.id.iv_layer_add;
      ImageView ivLayerAdd = rootView.findViewById(id);
      if (ivLayerAdd == null) {
        break missingId;
      }

      // The layout root must be a CardView for this cast to succeed.
      return new DiDrawing2ItemLayerAddBinding((CardView) rootView, ivLayerAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
