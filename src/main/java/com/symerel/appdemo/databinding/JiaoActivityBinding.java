/*
 * Binds jiao_activity for JiaoActivity, exposing the back button ivBack and the list recyclerView
 * over a ConstraintLayout root. bind checks iv_back, layout_title, rv and tv_title in that order.
 * It throws a NullPointerException naming the first id it cannot find. The title bar and title
 * text must exist, although only ivBack and recyclerView get fields. inflate creates the views and
 * delegates to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jallator.goodcolor.R;

public final class JiaoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found under id rv. JiaoActivity sets its adapter, layout manager and item spacing on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private JiaoActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static JiaoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The view is added below only when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.jiao_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaoActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out, so only the first missing view is reported.
    missingId: {
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        id = R.id.iv_back;
        break missingId;
      }

      ConstraintLayout layoutTitle = rootView.findViewById(R.id.layout_title);
      if (layoutTitle == null) {
        id = R.id.layout_title;
        break missingId;
      }

      RecyclerView recyclerView = rootView.findViewById(R.id.rv);
      if (recyclerView == null) {
        id = R.id.rv;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      return new JiaoActivityBinding((ConstraintLayout) rootView, ivBack, layoutTitle, recyclerView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
