/*
 * Binds main_er_item, the row layout used by JiaoActivity's adapter: a ConstraintLayout root with
 * iv_image, tv_info and tv_title. bind requires all three, checked in that order, and throws a
 * NullPointerException naming the first absent id. The binding keeps only the root.
 */
package com.symerel.appdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jallator.goodcolor.R;

public final class MainErItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private MainErItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivImage,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainErItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainErItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true attachToParent adds it to parent afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_er_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainErItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      // Required here, although JiaoActivity's rows fill only iv_image and tv_title.
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        id = R.id.tv_info;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      return new MainErItemBinding((ConstraintLayout) rootView, ivImage, tvInfo, tvTitle);
    }
    // Only a break reaches this line, so id always holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
