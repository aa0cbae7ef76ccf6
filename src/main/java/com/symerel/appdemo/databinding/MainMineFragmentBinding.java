/*
 * Binds the profile screen layout, main_mine_fragment, to typed view references. `inflate`
 * produces the view tree, and `bind` searches it for fourteen required ids, stopping at the first
 * one that is absent. The views found go to the private constructor, which stores twelve of them,
 * along with the root, in public final fields. After that the fields and `getRoot` always refer to
 * one tree, so code that sets the nickname, avatar or member details works on the views that
 * `getRoot` shows.
 */
package com.symerel.appdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jallator.goodcolor.R;

public final class MainMineFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ImageView vipBadgeImage;

  @NonNull
  public final LinearLayout vipInfoLayout;

  @NonNull
  public final TextView vipInfoText;

  @NonNull
  public final ImageView vipIconImage;

  private MainMineFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutText,
      @NonNull TextView agreementText, @NonNull ImageView avatarImage, @NonNull TextView clearText,
      @NonNull TextView contactText, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView nicknameText, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView privacyText, @NonNull TextView titleText, @NonNull ImageView vipBadgeImage,
      @NonNull LinearLayout vipInfoLayout, @NonNull TextView vipInfoText,
      @NonNull ImageView vipIconImage) {
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.agreementText = agreementText;
    this.avatarImage = avatarImage;
    this.clearText = clearText;
    this.contactText = contactText;
    this.headerLayout = headerLayout;
    this.nicknameText = nicknameText;
    this.privacyText = privacyText;
    this.vipBadgeImage = vipBadgeImage;
    this.vipInfoLayout = vipInfoLayout;
    this.vipInfoText = vipInfoText;
    this.vipIconImage = vipIconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it always returns the inflated root for bind. Attaching
    // happens afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.main_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Several ids do not match their field names: iv_header fills avatarImage, iv_is_vip fills
      // vipBadgeImage, iv_vip fills vipIconImage, tv_xieyi fills agreementText and tv_yinsi fills
      // privacyText. Renaming an id in the layout therefore means editing the matching lookup
      // here, not a field with the same name.
      id = R.id.iv_header;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_is_vip;
      ImageView vipBadgeImage = rootView.findViewById(id);
      if (vipBadgeImage == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIconImage = rootView.findViewById(id);
      if (vipIconImage == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      // This lookup can fail like the others, so a layout without layout_title throws here, naming
      // that id, even when the three image views and layout_header above were all found.
      id = R.id.layout_title;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.layout_vip_info;
      LinearLayout vipInfoLayout = rootView.findViewById(id);
      if (vipInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView aboutText = rootView.findViewById(id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView contactText = rootView.findViewById(id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      TextView vipInfoText = rootView.findViewById(id);
      if (vipInfoText == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_yinsi;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      // Arguments are matched to parameters by position, not by name. Many share a type, such as
      // aboutText and agreementText, both TextView, so swapping two of them would still compile
      // but would store the wrong views in the fields. The cast also needs the root to be a
      // ConstraintLayout.
      return new MainMineFragmentBinding((ConstraintLayout) rootView, aboutText, agreementText,
          avatarImage, clearText, contactText, headerLayout, nicknameText, titleLayout, privacyText,
          titleText, vipBadgeImage, vipInfoLayout, vipInfoText, vipIconImage);
    }
    // Reached only through a break, so id holds the first missing view; its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
