/*
 * Gives typed access to the views of the fragment_home layout through final fields. Callers either
 * inflate the layout with one of the two inflate overloads, both of which end in bind, or pass an
 * already inflated root to bind. bind looks up the ten required children by ID in a fixed order.
 * It stops at the first one that is absent and throws with its resource name. Only when all are
 * found does it construct the binding, casting the root to ConstraintLayout.
 */
package com.gallabex.yindiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.gallabex.yindiao.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSetting;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final WebView homeWebView;

  @NonNull
  public final Slider previewPitchSlider;

  @NonNull
  public final TextView previewPitchValue;

  @NonNull
  public final TextView previewPlayButton;

  @NonNull
  public final Slider previewSpeedSlider;

  @NonNull
  public final TextView previewSpeedValue;

  @NonNull
  public final Button yourButton;

  @NonNull
  public final Button yourButton2;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSetting, @NonNull CardView cardView,
      @NonNull WebView homeWebView, @NonNull Slider previewPitchSlider,
      @NonNull TextView previewPitchValue, @NonNull TextView previewPlayButton,
      @NonNull Slider previewSpeedSlider, @NonNull TextView previewSpeedValue,
      @NonNull Button yourButton, @NonNull Button yourButton2) {
    this.rootView = rootView;
    this.buttonSetting = buttonSetting;
    this.cardView = cardView;
    this.homeWebView = homeWebView;
    this.previewPitchSlider = previewPitchSlider;
    this.previewPitchValue = previewPitchValue;
    this.previewPlayButton = previewPlayButton;
    this.previewSpeedSlider = previewSpeedSlider;
    this.previewSpeedValue = previewSpeedValue;
    this.yourButton = yourButton;
    this.yourButton2 = yourButton2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater builds no layout parameters for the root and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflater only reads layout parameters from parent.
    // Adding happens in the explicit addView below, before bind runs, so a missing view throws
    // after the root is already inside parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first missing view.
    // With button_setting present and cardView absent, id ends as R.id.cardView and the eight
    // later lookups never run.
    missingId: {
      id = R.id.button_setting;
      // A match whose class differs from the declared type fails here with ClassCastException
      // rather than reaching the null check.
      AppCompatButton buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.homeWebView;
      WebView homeWebView = ViewBindings.findChildViewById(rootView, id);
      if (homeWebView == null) {
        break missingId;
      }

      id = R.id.preview_pitch_slider;
      Slider previewPitchSlider = ViewBindings.findChildViewById(rootView, id);
      if (previewPitchSlider == null) {
        break missingId;
      }

      id = R.id.preview_pitch_value;
      TextView previewPitchValue = ViewBindings.findChildViewById(rootView, id);
      if (previewPitchValue == null) {
        break missingId;
      }

      id = R.id.preview_play_button;
      TextView previewPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayButton == null) {
        break missingId;
      }

      id = R.id.preview_speed_slider;
      Slider previewSpeedSlider = ViewBindings.findChildViewById(rootView, id);
      if (previewSpeedSlider == null) {
        break missingId;
      }

      id = R.id.preview_speed_value;
      TextView previewSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (previewSpeedValue == null) {
        break missingId;
      }

      id = R.id.yourButton;
      Button yourButton = ViewBindings.findChildViewById(rootView, id);
      if (yourButton == null) {
        break missingId;
      }

      id = R.id.yourButton2;
      Button yourButton2 = ViewBindings.findChildViewById(rootView, id);
      if (yourButton2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, the type getRoot
      // returns.
      return new FragmentHomeBinding((ConstraintLayout) rootView, buttonSetting, cardView, homeWebView,
          previewPitchSlider, previewPitchValue, previewPlayButton, previewSpeedSlider,
          previewSpeedValue, yourButton, yourButton2);
    }
    // Turns the numeric ID into its full resource name, for example
    // "com.gallabex.yindiao:id/homeWebView", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
