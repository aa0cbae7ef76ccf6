/*
 * Binds main_er_fragment: a ConstraintLayout root with a banner, a title bar and a title, plus
 * three numbered groups. Each group is a RecyclerView rv_N with two TextViews, tv_N and tv_more_N.
 * The inflate overloads build the tree and call bind. bind looks up every required view in a fixed
 * order and throws on the first one missing. The three lists and six text views are exposed as
 * fields.
 */
package com.symerel.appdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jallator.goodcolor.R;

/**
 * View binding for the main_er_fragment layout. Twelve child views must exist. The banner image,
 * title bar and title text are checked but not stored.
 */
public final class MainErFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The 1, 2 and 3 suffixes pair each list with tv_N and tv_more_N of the same number.
   */
  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final RecyclerView rv3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvMore1;

  @NonNull
  public final TextView tvMore2;

  @NonNull
  public final TextView tvMore3;

  private MainErFragmentBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView ivBanner,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView rv1, @NonNull RecyclerView rv2,
      @NonNull RecyclerView rv3, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvMore1, @NonNull TextView tvMore2,
      @NonNull TextView tvMore3, @NonNull TextView tvTitle) {
    this.root = root;
    this.rv1 = rv1;
    this.rv2 = rv2;
    this.rv3 = rv3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvMore1 = tvMore1;
    this.tvMore2 = tvMore2;
    this.tvMore3 = tvMore3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainErFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainErFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only when attachToParent is true; a null parent then
    // fails in addView.
    View root = inflater.inflate(R.layout.main_er_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainErFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: iv_banner, layout_title, rv_1 to rv_3, tv_1 to tv_3, tv_more_1 to
    // tv_more_3, then tv_title. For example, if tv_2 and tv_title are both absent, tv_2 is
    // reported.
    missingId: {
      RoundedImageView ivBanner = rootView.findViewById(R.id.iv_banner);
      if (ivBanner == null) {
        id = R.id.iv_banner;
        break missingId;
      }

      ConstraintLayout layoutTitle = rootView.findViewById(R.id.layout_title);
      if (layoutTitle == null) {
        id = R.id.layout_title;
        break missingId;
      }

      RecyclerView rv1 = rootView.findViewById(R.id.rv_1);
      if (rv1 == null) {
        id = R.id.rv_1;
        break missingId;
      }

      RecyclerView rv2 = rootView.findViewById(R.id.rv_2);
      if (rv2 == null) {
        id = R.id.rv_2;
        break missingId;
      }

      RecyclerView rv3 = rootView.findViewById(R.id.rv_3);
      if (rv3 == null) {
        id = R.id.rv_3;
        break missingId;
      }

      TextView tv1 = rootView.findViewById(R.id.tv_1);
      if (tv1 == null) {
        id = R.id.tv_1;
        break missingId;
      }

      TextView tv2 = rootView.findViewById(R.id.tv_2);
      if (tv2 == null) {
        id = R.id.tv_2;
        break missingId;
      }

      TextView tv3 = rootView.findViewById(R.id.tv_3);
      if (tv3 == null) {
        id = R.id.tv_3;
        break missingId;
      }

      TextView tvMore1 = rootView.findViewById(R.id.tv_more_1);
      if (tvMore1 == null) {
        id = R.id.tv_more_1;
        break missingId;
      }

      TextView tvMore2 = rootView.findViewById(R.id.tv_more_2);
      if (tvMore2 == null) {
        id = R.id.tv_more_2;
        break missingId;
      }

      TextView tvMore3 = rootView.findViewById(R.id.tv_more_3);
      if (tvMore3 == null) {
        id = R.id.tv_more_3;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout. The arguments
      // follow the constructor order: banner, title bar, the three lists, the six text views, then
      // the title.
      return new MainErFragmentBinding((ConstraintLayout) rootView, ivBanner, layoutTitle, rv1, rv2,
          rv3, tv1, tv2, tv3, tvMore1, tvMore2, tvMore3, tvTitle);
    }
    // Builds the message from the resource name of the id recorded by the break. For example, a
    // missing tv_more_2 yields its full resource name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
