/*
 * Binds the home screen layout to typed view references. `inflate` builds the main_home_fragment
 * view tree and hands it to `bind`. `bind` looks up the required child views by id and passes them
 * to the private constructor, which keeps the root, the banner, both RelativeLayout sections and
 * the RecyclerView as public fields. `getRoot` returns that ConstraintLayout so a host can display
 * the same tree the fields point into.
 */
package com.symerel.appdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jallator.goodcolor.R;

public final class MainHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout ivBanner;

  @NonNull
  public final RelativeLayout layoutHuahua;

  @NonNull
  public final RelativeLayout layoutTianse;

  @NonNull
  public final RecyclerView rv;

  private MainHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout ivBanner, @NonNull RelativeLayout layoutHuahua,
      @NonNull LinearLayout layoutMiddle, @NonNull RelativeLayout layoutTianse,
      @NonNull RecyclerView rv, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.layoutHuahua = layoutHuahua;
    this.layoutTianse = layoutTianse;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent. When attachToParent is true, the root is added here instead, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.main_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Ids are checked in this order, and the first one not found under rootView ends the search.
      // For example, with iv_banner present and layout_huahua absent, id still holds
      // R.id.layout_huahua when the block is left, so the exception names layout_huahua.
      id = R.id.iv_banner;
      RelativeLayout ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layout_huahua;
      RelativeLayout layoutHuahua = rootView.findViewById(id);
      if (layoutHuahua == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      LinearLayout layoutMiddle = rootView.findViewById(id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layoutTianse;
      RelativeLayout layoutTianse = rootView.findViewById(id);
      if (layoutTianse == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every child id was found.
      return new MainHomeFragmentBinding((ConstraintLayout) rootView, ivBanner, layoutHuahua,
          layoutMiddle, layoutTianse, rv, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
