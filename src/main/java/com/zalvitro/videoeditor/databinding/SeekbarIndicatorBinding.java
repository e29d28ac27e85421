/*
 * Wraps the seekbar_indicator layout, a LinearLayout holding a SeekBar and a TextView. inflate
 * creates the views and always finishes in bind, which requires both ids to be present before it
 * builds the binding. Callers use the two public fields to drive the bar and its text together.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class SeekbarIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar indicatorSeekbar;

  @NonNull
  public final TextView indicatorTextview;

  /**
   * Private, so a binding exists only once bind has found both children.
   */
  private SeekbarIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar indicatorSeekbar, @NonNull TextView indicatorTextview) {
    this.rootView = rootView;
    this.indicatorSeekbar = indicatorSeekbar;
    this.indicatorTextview = indicatorTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. The manual addView
    // afterwards keeps that root for bind, and it requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.seekbar_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarIndicatorBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is named in the exception.
    int id;
    // The seekbar id is checked first, so a layout missing both children reports
    // indicator_seekbar. A missing text view alone reports indicator_textview.
    missingId: {
      id = R.id.indicator_seekbar;
      SeekBar indicatorSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSeekbar == null) {
        break missingId;
      }

      id = R.id.indicator_textview;
      TextView indicatorTextview = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTextview == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new SeekbarIndicatorBinding((LinearLayout) rootView, indicatorSeekbar,
          indicatorTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
