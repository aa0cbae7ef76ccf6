/*
 * Binds the paint_classify_item layout, whose LinearLayout root holds an icon ImageView, a name
 * TextView and a RecyclerView. Both inflate overloads inflate the layout and pass the result to
 * bind, which checks that all three children exist before building the binding. bind can also be
 * called on its own for a view that was inflated elsewhere. getRoot then returns the root view.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

public final class PaintClassifyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PaintClassifyItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView paintClassifyIcon, @NonNull TextView paintClassifyName,
      @NonNull RecyclerView paintClassifyRecycler) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static PaintClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back rather than the parent, while
    // the parent still supplies layout params. Attaching is then done by hand so the root can
    // still go to bind. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.paint_classify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintClassifyItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves the block with id still holding the failed lookup, so the code after the
    // block knows which view is missing. Reaching the return means all three lookups succeeded.
    missingId: {
      id = R.id.paint_classify_icon;
      ImageView paintClassifyIcon = rootView.findViewById(id);
      if (paintClassifyIcon == null) {
        break missingId;
      }

      id = R.id.paint_classify_name;
      TextView paintClassifyName = rootView.findViewById(id);
      if (paintClassifyName == null) {
        break missingId;
      }

      id = R.id.paint_classify_recycler;
      RecyclerView paintClassifyRecycler = rootView.findViewById(id);
      if (paintClassifyRecycler == null) {
        break missingId;
      }

      // The cast runs only after every child is found, and it throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new PaintClassifyItemBinding((LinearLayout) rootView, paintClassifyIcon,
          paintClassifyName, paintClassifyRecycler);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing name view is
    // reported as ending in id/paint_classify_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
