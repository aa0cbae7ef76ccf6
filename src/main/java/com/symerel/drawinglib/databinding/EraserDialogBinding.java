/*
 * Inflates or wraps the eraser_dialog layout, whose LinearLayout root must contain an
 * eraser_dialog_remove_all LinearLayout, an iv_eraser ImageView, an sb_eraser_size seek bar and a
 * tv_6 TextView. inflate builds the hierarchy and passes it to bind. bind checks the children in
 * that order, and the first one missing ends in a NullPointerException naming its ID. The dialog
 * root itself is not looked up; it is the root view passed in.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

public final class EraserDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private EraserDialogBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout eraserDialogRemoveAll, @NonNull ImageView ivEraser,
      @NonNull LinearLayout eraserDialogRoot, @NonNull AppCompatSeekBar sbEraserSize,
      @NonNull TextView tv6) {
    // The constructor gets the root twice, as root and as eraserDialogRoot, and both refer to the
    // same object.
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EraserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EraserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only shapes the root's layout params. Attaching is done by the
    // explicit branch below.
    View root = inflater.inflate(R.layout.eraser_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EraserDialogBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress so a break can report which view was absent.
      int id;
      missingId: {
      id = R.id.eraser_dialog_remove_all;
      LinearLayout eraserDialogRemoveAll = rootView.findViewById(id);
      if (eraserDialogRemoveAll == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      ImageView ivEraser = rootView.findViewById(id);
      if (ivEraser == null) {
        break missingId;
      }

      // No findViewById here, because the dialog root is rootView itself. It cannot be missing, id
      // is left unchanged, and the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout eraserDialogRoot = (LinearLayout) rootView;

      id = R.id.sb_eraser_size;
      AppCompatSeekBar sbEraserSize = rootView.findViewById(id);
      if (sbEraserSize == null) {
        break missingId;
      }

      // Checked last, so an error names tv_6 only when the other three children were all found.
      id = R.id.tv_6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      // rootView is passed both as root and as eraserDialogRoot, so the two arguments are one
      // LinearLayout.
      return new EraserDialogBinding((LinearLayout) rootView, eraserDialogRemoveAll, ivEraser,
          eraserDialogRoot, sbEraserSize, tv6);
    }
    // Reached only by a break, with id holding the first child ID that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
