/*
 * Binds the fragment_banzou layout, a ConstraintLayout root with 31 required descendant views.
 * These range from plain TextViews to Material buttons and sliders, a RangeSlider, a ProgressBar
 * and an AudioWaveformView. bind looks the views up one at a time in the same alphabetical order
 * as the fields and constructor parameters, and throws a NullPointerException naming the first id
 * it cannot find. A finished binding holds every view in a public final field, so callers read
 * them without null checks. The two inflate overloads inflate the layout and send its root through
 * bind.
 */
package com.gallabex.yindiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.gallabex.yindiao.R;
import com.gallabex.yindiao.page1.AudioWaveformView;

public final class FragmentBanzouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is public final and assigned once in the constructor, so a binding refers to the
   * views found when it was created; finding views again needs a new bind call.
   */
  @NonNull
  public final TextView audioFileName;

  @NonNull
  public final TextView audioMetaInfo;

  @NonNull
  public final MaterialButton btnChangeFile;

  @NonNull
  public final MaterialButton btnExport;

  /**
   * Typed as FloatingActionButton, unlike the three MaterialButton fields, so the view with id
   * btnPlayMain must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton btnPlayMain;

  @NonNull
  public final MaterialButton btnTrim;

  /**
   * exportOverlay, fileInfoPanel and processingLoader are typed as ConstraintLayout, so the layout
   * must use that class or a subclass for those ids.
   */
  @NonNull
  public final ConstraintLayout exportOverlay;

  @NonNull
  public final TextView exportPercentText;

  /**
   * Typed as android.widget.ProgressBar, so any ProgressBar subclass in the layout satisfies the
   * cast in bind.
   */
  @NonNull
  public final ProgressBar exportProgressIndicator;

  @NonNull
  public final ConstraintLayout fileInfoPanel;

  @NonNull
  public final TextView fileSizeBadge;

  /**
   * footerPanel is the only MaterialCardView in the binding.
   */
  @NonNull
  public final MaterialCardView footerPanel;

  /**
   * importPlaceholder and timeContainer must each be a LinearLayout or a subclass; a different
   * container class fails the cast in bind.
   */
  @NonNull
  public final LinearLayout importPlaceholder;

  @NonNull
  public final Slider pitchSlider;

  @NonNull
  public final TextView pitchValueText;

  /**
   * The six preset fields, presetBright through presetSlow, are all TextView and are looked up
   * consecutively, at positions 16 to 21 of the 31.
   */
  @NonNull
  public final TextView presetBright;

  @NonNull
  public final TextView presetFast;

  @NonNull
  public final TextView presetLower;

  @NonNull
  public final TextView presetOriginal;

  @NonNull
  public final TextView presetRaise;

  @NonNull
  public final TextView presetSlow;

  @NonNull
  public final ConstraintLayout processingLoader;

  @NonNull
  public final Slider speedSlider;

  @NonNull
  public final TextView speedValueText;

  @NonNull
  public final View statusDot;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timelineDuration;

  /**
   * trimRangeSlider is a RangeSlider, while pitchSlider and speedSlider are single-value Slider
   * instances; swapping these classes in the layout breaks the casts in bind.
   */
  @NonNull
  public final RangeSlider trimRangeSlider;

  @NonNull
  public final TextView trimRangeText;

  /**
   * AudioWaveformView comes from this app's page1 package; the id waveformView must resolve to
   * that class.
   */
  @NonNull
  public final AudioWaveformView waveformView;

  /**
   * The parameter order must match the argument list in bind exactly. Reordering among the fifteen
   * TextView parameters would still compile but would store views in the wrong fields.
   */
  private FragmentBanzouBinding(@NonNull ConstraintLayout rootView, @NonNull TextView audioFileName,
      @NonNull TextView audioMetaInfo, @NonNull MaterialButton btnChangeFile,
      @NonNull MaterialButton btnExport, @NonNull FloatingActionButton btnPlayMain,
      @NonNull MaterialButton btnTrim, @NonNull ConstraintLayout exportOverlay,
      @NonNull TextView exportPercentText, @NonNull ProgressBar exportProgressIndicator,
      @NonNull ConstraintLayout fileInfoPanel, @NonNull TextView fileSizeBadge,
      @NonNull MaterialCardView footerPanel, @NonNull LinearLayout importPlaceholder,
      @NonNull Slider pitchSlider, @NonNull TextView pitchValueText, @NonNull TextView presetBright,
      @NonNull TextView presetFast, @NonNull TextView presetLower, @NonNull TextView presetOriginal,
      @NonNull TextView presetRaise, @NonNull TextView presetSlow,
      @NonNull ConstraintLayout processingLoader, @NonNull Slider speedSlider,
      @NonNull TextView speedValueText, @NonNull View statusDot,
      @NonNull LinearLayout timeContainer, @NonNull TextView timeLabel,
      @NonNull TextView timelineDuration, @NonNull RangeSlider trimRangeSlider,
      @NonNull TextView trimRangeText, @NonNull AudioWaveformView waveformView) {
    this.rootView = rootView;
    this.audioFileName = audioFileName;
    this.audioMetaInfo = audioMetaInfo;
    this.btnChangeFile = btnChangeFile;
    this.btnExport = btnExport;
    this.btnPlayMain = btnPlayMain;
    this.btnTrim = btnTrim;
    this.exportOverlay = exportOverlay;
    this.exportPercentText = exportPercentText;
    this.exportProgressIndicator = exportProgressIndicator;
    this.fileInfoPanel = fileInfoPanel;
    this.fileSizeBadge = fileSizeBadge;
    this.footerPanel = footerPanel;
    this.importPlaceholder = importPlaceholder;
    this.pitchSlider = pitchSlider;
    this.pitchValueText = pitchValueText;
    this.presetBright = presetBright;
    this.presetFast = presetFast;
    this.presetLower = presetLower;
    this.presetOriginal = presetOriginal;
    this.presetRaise = presetRaise;
    this.presetSlow = presetSlow;
    this.processingLoader = processingLoader;
    this.speedSlider = speedSlider;
    this.speedValueText = speedValueText;
    this.statusDot = statusDot;
    this.timeContainer = timeContainer;
    this.timeLabel = timeLabel;
    this.timelineDuration = timelineDuration;
    this.trimRangeSlider = trimRangeSlider;
    this.trimRangeText = trimRangeText;
    this.waveformView = waveformView;
  }

  /**
   * Returns the same view that bind received, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBanzouBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBanzouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout parameters, and the root is added
    // manually below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_banzou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBanzouBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first and breaks out on null, so after the block id holds the first
    // missing id in field order. For example, if timeLabel (27th) and waveformView (31st) are both
    // absent, the break happens at timeLabel and the message names only timeLabel.
    missingId: {
      id = R.id.audioFileName;
      // findChildViewById is generic, so its result is cast to TextView on assignment; a view with
      // the right id but an unrelated class throws ClassCastException here instead of yielding
      // null.
      TextView audioFileName = ViewBindings.findChildViewById(rootView, id);
      if (audioFileName == null) {
        break missingId;
      }

      id = R.id.audioMetaInfo;
      TextView audioMetaInfo = ViewBindings.findChildViewById(rootView, id);
      if (audioMetaInfo == null) {
        break missingId;
      }

      id = R.id.btnChangeFile;
      MaterialButton btnChangeFile = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFile == null) {
        break missingId;
      }

      id = R.id.btnExport;
      MaterialButton btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnPlayMain;
      FloatingActionButton btnPlayMain = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMain == null) {
        break missingId;
      }

      id = R.id.btnTrim;
      MaterialButton btnTrim = ViewBindings.findChildViewById(rootView, id);
      if (btnTrim == null) {
        break missingId;
      }

      id = R.id.exportOverlay;
      ConstraintLayout exportOverlay = ViewBindings.findChildViewById(rootView, id);
      if (exportOverlay == null) {
        break missingId;
      }

      id = R.id.exportPercentText;
      TextView exportPercentText = ViewBindings.findChildViewById(rootView, id);
      if (exportPercentText == null) {
        break missingId;
      }

      id = R.id.exportProgressIndicator;
      ProgressBar exportProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (exportProgressIndicator == null) {
        break missingId;
      }

      id = R.id.fileInfoPanel;
      ConstraintLayout fileInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (fileInfoPanel == null) {
        break missingId;
      }

      id = R.id.fileSizeBadge;
      TextView fileSizeBadge = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeBadge == null) {
        break missingId;
      }

      id = R.id.footerPanel;
      MaterialCardView footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.importPlaceholder;
      LinearLayout importPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (importPlaceholder == null) {
        break missingId;
      }

      id = R.id.pitchSlider;
      Slider pitchSlider = ViewBindings.findChildViewById(rootView, id);
      if (pitchSlider == null) {
        break missingId;
      }

      id = R.id.pitchValueText;
      TextView pitchValueText = ViewBindings.findChildViewById(rootView, id);
      if (pitchValueText == null) {
        break missingId;
      }

      id = R.id.presetBright;
      TextView presetBright = ViewBindings.findChildViewById(rootView, id);
      if (presetBright == null) {
        break missingId;
      }

      id = R.id.presetFast;
      TextView presetFast = ViewBindings.findChildViewById(rootView, id);
      if (presetFast == null) {
        break missingId;
      }

      id = R.id.presetLower;
      TextView presetLower = ViewBindings.findChildViewById(rootView, id);
      if (presetLower == null) {
        break missingId;
      }

      id = R.id.presetOriginal;
      TextView presetOriginal = ViewBindings.findChildViewById(rootView, id);
      if (presetOriginal == null) {
        break missingId;
      }

      id = R.id.presetRaise;
      TextView presetRaise = ViewBindings.findChildViewById(rootView, id);
      if (presetRaise == null) {
        break missingId;
      }

      id = R.id.presetSlow;
      TextView presetSlow = ViewBindings.findChildViewById(rootView, id);
      if (presetSlow == null) {
        break missingId;
      }

      id = R.id.processingLoader;
      ConstraintLayout processingLoader = ViewBindings.findChildViewById(rootView, id);
      if (processingLoader == null) {
        break missingId;
      }

      id = R.id.speedSlider;
      Slider speedSlider = ViewBindings.findChildViewById(rootView, id);
      if (speedSlider == null) {
        break missingId;
      }

      id = R.id.speedValueText;
      TextView speedValueText = ViewBindings.findChildViewById(rootView, id);
      if (speedValueText == null) {
        break missingId;
      }

      id = R.id.statusDot;
      // statusDot is declared as plain View, so this lookup can fail only when the view is absent,
      // never because of its class.
      View statusDot = ViewBindings.findChildViewById(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timelineDuration;
      TextView timelineDuration = ViewBindings.findChildViewById(rootView, id);
      if (timelineDuration == null) {
        break missingId;
      }

      id = R.id.trimRangeSlider;
      RangeSlider trimRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (trimRangeSlider == null) {
        break missingId;
      }

      id = R.id.trimRangeText;
      TextView trimRangeText = ViewBindings.findChildViewById(rootView, id);
      if (trimRangeText == null) {
        break missingId;
      }

      id = R.id.waveformView;
      // This is the last of the 31 lookups; reaching the return below means every id resolved.
      AudioWaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the root cast requires the
      // layout root to be a ConstraintLayout.
      return new FragmentBanzouBinding((ConstraintLayout) rootView, audioFileName, audioMetaInfo,
          btnChangeFile, btnExport, btnPlayMain, btnTrim, exportOverlay, exportPercentText,
          exportProgressIndicator, fileInfoPanel, fileSizeBadge, footerPanel, importPlaceholder,
          pitchSlider, pitchValueText, presetBright, presetFast, presetLower, presetOriginal,
          presetRaise, presetSlow, processingLoader, speedSlider, speedValueText, statusDot,
          timeContainer, timeLabel, timelineDuration, trimRangeSlider, trimRangeText, waveformView);
    }
    // Resolves id to a name such as "com.gallabex.yindiao:id/waveformView", so the message shows
    // which view is missing instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
