/*
 * Binds the background image item layout, rooted at a RelativeLayout, to a typed object. inflate
 * passes the new view tree to bind. bind looks up the card and image views and throws a
 * NullPointerException naming any that is missing. The instance keeps only the root.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

public final class BgImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BgImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView bgImageItemContent, @NonNull ImageView bgImageItemImage,
      @NonNull RelativeLayout layoutBgImageItem) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.bg_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // A failed lookup breaks to the throw, with id naming the missing view.
    missingId: {
      id = R.id.bg_image_item_content;
      CardView bgImageItemContent = rootView.findViewById(id);
      if (bgImageItemContent == null) {
        break missingId;
      }

      id = R.id.bg_image_item_image;
      ImageView bgImageItemImage = rootView.findViewById(id);
      if (bgImageItemImage == null) {
        break missingId;
      }

      // The root doubles as layoutBgImageItem, so the layout's root element must be a
      // RelativeLayout or the cast throws.
      RelativeLayout layoutBgImageItem = (RelativeLayout) rootView;

      return new BgImageItemBinding((RelativeLayout) rootView, bgImageItemContent,
          bgImageItemImage, layoutBgImageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
