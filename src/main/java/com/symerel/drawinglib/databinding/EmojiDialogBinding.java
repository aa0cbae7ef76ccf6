/*
 * Inflates or wraps the emoji_dialog layout, whose LinearLayout root must contain an rv_emoji
 * RecyclerView and a tv_6 TextView. inflate creates the hierarchy and hands it to bind. bind
 * resolves rv_emoji first and then tv_6, and the first one absent aborts with a
 * NullPointerException naming it. The resulting binding exposes only the root.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

public final class EmojiDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private EmojiDialogBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvEmoji,
      @NonNull TextView tv6) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmojiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off still uses parent for layout params. Attaching is a separate,
    // optional step.
    View root = inflater.inflate(R.layout.emoji_dialog, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiDialogBinding bind(@NonNull View rootView) {
      // id carries the current lookup's ID out of the labelled block for the error message.
      int id;
      missingId: {
      id = R.id.rv_emoji;
      RecyclerView rvEmoji = rootView.findViewById(id);
      if (rvEmoji == null) {
        break missingId;
      }

      // Checked after rv_emoji, so if both are missing the error names rv_emoji.
      id = R.id.tv_6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      // The emoji_dialog root has to be a LinearLayout, or this cast throws ClassCastException.
      return new EmojiDialogBinding((LinearLayout) rootView, rvEmoji, tv6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
