/*
 * Binds the background colour dialog layout, whose root is a LinearLayout, to a typed binding
 * object. inflate builds the view tree and passes it to bind. bind checks that each required view
 * exists and throws a NullPointerException naming the first one missing. The resulting instance
 * keeps only the root view.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

public final class BackgroundColorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BackgroundColorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backgroundColorDialogAlpha, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView rvBgColor, @NonNull RecyclerView rvBgImage,
      @NonNull AppCompatSeekBar sbBgColorAlpha, @NonNull TextView tv4, @NonNull TextView tv5) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; when attaching is requested, the view is added to
    // parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.background_color_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundColorDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still set to the
    // view that was not found.
    missingId: {
      id = R.id.background_color_dialog_alpha;
      TextView backgroundColorDialogAlpha = rootView.findViewById(id);
      if (backgroundColorDialogAlpha == null) {
        break missingId;
      }

      // The root itself serves as linearLayout; the cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.rv_bg_color;
      RecyclerView rvBgColor = rootView.findViewById(id);
      if (rvBgColor == null) {
        break missingId;
      }

      id = R.id.rv_bg_image;
      RecyclerView rvBgImage = rootView.findViewById(id);
      if (rvBgImage == null) {
        break missingId;
      }

      id = R.id.sb_bg_color_alpha;
      AppCompatSeekBar sbBgColorAlpha = rootView.findViewById(id);
      if (sbBgColorAlpha == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      return new BackgroundColorDialogBinding((LinearLayout) rootView, backgroundColorDialogAlpha,
          linearLayout, rvBgColor, rvBgImage, sbBgColorAlpha, tv4, tv5);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
