/*
 * Inflates or wraps the emoji_item layout, a LinearLayout root that must contain an emoji_item_img
 * ImageView. Both inflate overloads create the views and pass them to bind. bind confirms that the
 * single child exists and then returns a root-only binding, or throws a NullPointerException
 * naming emoji_item_img.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.symerel.drawinglib.R;

public final class EmojiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private EmojiItemBinding(@NonNull LinearLayout root, @NonNull ImageView emojiItemImg) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation. The check below adds the view only on request.
    View root = inflater.inflate(R.layout.emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItemBinding bind(@NonNull View rootView) {
      // Set right before the lookup so the failure path can name the resource.
      int id;
      missingId: {
      id = R.id.emoji_item_img;
      ImageView emojiItemImg = rootView.findViewById(id);
      if (emojiItemImg == null) {
        break missingId;
      }

      // The emoji_item root must be a LinearLayout for this cast to succeed.
      return new EmojiItemBinding((LinearLayout) rootView, emojiItemImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
