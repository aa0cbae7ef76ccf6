/*
 * Binds the opacity dialog layout, rooted at a RelativeLayout, and exposes its seek bar, value
 * text and done button. inflate creates the view tree and passes it to bind. bind finds the three
 * views and throws a NullPointerException carrying the resource name if one is absent.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

public final class DiAlphaDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are final and non-null once bind has returned this instance.
   */
  @NonNull
  public final AppCompatSeekBar sbAlpha;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvValue;

  private DiAlphaDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSeekBar sbAlpha, @NonNull TextView tvDone, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.sbAlpha = sbAlpha;
    this.tvDone = tvDone;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiAlphaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiAlphaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the view is added to parent by hand, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.di_alpha_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiAlphaDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // A null lookup breaks out of this block to the throw, with id still holding the view that
    // failed.
    missingId: {
      id = R.id.sb_alpha;
      AppCompatSeekBar sbAlpha = rootView.findViewById(id);
      if (sbAlpha == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new DiAlphaDialogBinding((RelativeLayout) rootView, sbAlpha, tvDone, tvValue);
    }
    // getResourceName turns the id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
