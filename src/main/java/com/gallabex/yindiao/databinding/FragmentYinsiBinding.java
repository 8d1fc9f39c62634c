/*
 * Gives typed access to the two required views of the fragment_yinsi layout, a Button and a
 * WebView under a FrameLayout root. Both inflate overloads end in bind. bind looks up
 * third_close_button and then third_webview, and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.gallabex.yindiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallabex.yindiao.R;

public final class FragmentYinsiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button thirdCloseButton;

  @NonNull
  public final WebView thirdWebview;

  private FragmentYinsiBinding(@NonNull FrameLayout rootView, @NonNull Button thirdCloseButton,
      @NonNull WebView thirdWebview) {
    this.rootView = rootView;
    this.thirdCloseButton = thirdCloseButton;
    this.thirdWebview = thirdWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYinsiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYinsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The addView below attaches the root when requested,
    // before bind checks the views.
    View root = inflater.inflate(R.layout.fragment_yinsi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYinsiBinding bind(@NonNull View rootView) {
    int id;
    // Since id is assigned before each lookup, a break leaves it set to the missing view's ID.
    // With both absent, only third_close_button is named.
    missingId: {
      id = R.id.third_close_button;
      Button thirdCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdCloseButton == null) {
        break missingId;
      }

      id = R.id.third_webview;
      WebView thirdWebview = ViewBindings.findChildViewById(rootView, id);
      if (thirdWebview == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so any other root type throws ClassCastException.
      return new FragmentYinsiBinding((FrameLayout) rootView, thirdCloseButton, thirdWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
