/*
 * Gives typed access to the eleven required views of the fragment_setting layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind, which finds each child by ID in the order the
 * fields are declared. It throws a NullPointerException naming the first view that is absent, and
 * otherwise builds a binding whose public fields are all non-null. Four of the fields are CardView
 * containers and one is a Button; the rest are TextViews.
 */
package com.gallabex.yindiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallabex.yindiao.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView fankuiCard;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Button thirdCloseButton2;

  @NonNull
  public final CardView versionCard;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final TextView versionTitle;

  @NonNull
  public final CardView xieyiCard;

  @NonNull
  public final CardView yinsiCard;

  @NonNull
  public final TextView yinsiFankui;

  @NonNull
  public final TextView yinsiXieyi;

  /**
   * Private, so a binding can only be produced by bind after every lookup succeeded.
   */
  private FragmentSettingBinding(@NonNull FrameLayout rootView, @NonNull CardView fankuiCard,
      @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull Button thirdCloseButton2, @NonNull CardView versionCard,
      @NonNull TextView versionName, @NonNull TextView versionTitle, @NonNull CardView xieyiCard,
      @NonNull CardView yinsiCard, @NonNull TextView yinsiFankui, @NonNull TextView yinsiXieyi) {
    this.rootView = rootView;
    this.fankuiCard = fankuiCard;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.thirdCloseButton2 = thirdCloseButton2;
    this.versionCard = versionCard;
    this.versionName = versionName;
    this.versionTitle = versionTitle;
    this.xieyiCard = xieyiCard;
    this.yinsiCard = yinsiCard;
    this.yinsiFankui = yinsiFankui;
    this.yinsiXieyi = yinsiXieyi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached, without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters. The root is added to it by the addView
    // below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it holds the ID that failed. If only
    // version_card is missing, fankui_card through third_close_button2 are found, id is
    // R.id.version_card, and the six later lookups are skipped.
    missingId: {
      id = R.id.fankui_card;
      CardView fankuiCard = ViewBindings.findChildViewById(rootView, id);
      if (fankuiCard == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.third_close_button2;
      // Typed as Button. A view under this ID of an unrelated class throws ClassCastException here
      // instead of reaching the null check.
      Button thirdCloseButton2 = ViewBindings.findChildViewById(rootView, id);
      if (thirdCloseButton2 == null) {
        break missingId;
      }

      id = R.id.version_card;
      CardView versionCard = ViewBindings.findChildViewById(rootView, id);
      if (versionCard == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.version_title;
      TextView versionTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionTitle == null) {
        break missingId;
      }

      id = R.id.xieyi_card;
      CardView xieyiCard = ViewBindings.findChildViewById(rootView, id);
      if (xieyiCard == null) {
        break missingId;
      }

      id = R.id.yinsi_card;
      CardView yinsiCard = ViewBindings.findChildViewById(rootView, id);
      if (yinsiCard == null) {
        break missingId;
      }

      id = R.id.yinsi_fankui;
      TextView yinsiFankui = ViewBindings.findChildViewById(rootView, id);
      if (yinsiFankui == null) {
        break missingId;
      }

      id = R.id.yinsi_xieyi;
      TextView yinsiXieyi = ViewBindings.findChildViewById(rootView, id);
      if (yinsiXieyi == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, the type getRoot returns.
      return new FragmentSettingBinding((FrameLayout) rootView, fankuiCard, textView3, textView4,
          thirdCloseButton2, versionCard, versionName, versionTitle, xieyiCard, yinsiCard,
          yinsiFankui, yinsiXieyi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
