/*
 * Binds the guide_item layout under a ConstraintLayout root. bind requires iv_image, layout_tips
 * and tv_next, checked in that order, and throws naming the first one missing. Callers reach only
 * the root, through getRoot. The inflate overloads build the view tree and pass it to bind.
 */
package com.symerel.appdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jallator.goodcolor.R;

public final class GuideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private GuideItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivImage,
      @NonNull LinearLayout layoutTips, @NonNull TextView tvNext) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the view is added to it explicitly below. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      LinearLayout layoutTips = rootView.findViewById(R.id.layout_tips);
      if (layoutTips == null) {
        id = R.id.layout_tips;
        break missingId;
      }

      TextView tvNext = rootView.findViewById(R.id.tv_next);
      if (tvNext == null) {
        id = R.id.tv_next;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GuideItemBinding((ConstraintLayout) rootView, ivImage, layoutTips, tvNext);
    }
    // getResourceName turns the recorded id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
