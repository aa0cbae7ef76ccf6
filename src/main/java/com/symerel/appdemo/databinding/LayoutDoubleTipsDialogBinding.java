/*
 * Binds layout_double_tips_dialog: a RelativeLayout root holding cancel, commit and content text
 * views and a content LinearLayout. bind looks up the four in that order and throws a
 * NullPointerException with the resource name of the first one absent. On success only the root is
 * exposed, through getRoot. Both inflate overloads end in bind.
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
import androidx.viewbinding.ViewBinding;

import com.jallator.goodcolor.R;

public final class LayoutDoubleTipsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private LayoutDoubleTipsDialogBinding(@NonNull RelativeLayout root, @NonNull TextView cancel,
      @NonNull TextView commit, @NonNull TextView content, @NonNull LinearLayout llContent) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDoubleTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoubleTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added after inflation, so parent must be non-null. With
    // false, parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_double_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoubleTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView cancel = rootView.findViewById(R.id.layout_double_tip_dialog_cancel);
      if (cancel == null) {
        id = R.id.layout_double_tip_dialog_cancel;
        break missingId;
      }

      TextView commit = rootView.findViewById(R.id.layout_double_tip_dialog_commit);
      if (commit == null) {
        id = R.id.layout_double_tip_dialog_commit;
        break missingId;
      }

      TextView content = rootView.findViewById(R.id.layout_double_tip_dialog_content);
      if (content == null) {
        id = R.id.layout_double_tip_dialog_content;
        break missingId;
      }

      // This id uses the layout_tip_dialog prefix, unlike the three layout_double_tip_dialog ids
      // above.
      LinearLayout llContent = rootView.findViewById(R.id.layout_tip_dialog_ll_content);
      if (llContent == null) {
        id = R.id.layout_tip_dialog_ll_content;
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new LayoutDoubleTipsDialogBinding((RelativeLayout) rootView, cancel, commit, content,
          llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
