/*
 * Wraps the view_video_trim layout, a RelativeLayout root holding a RangeSlider and a
 * RecyclerView. inflate creates the views and always passes the root to bind, which requires both
 * ids before it builds the binding. Callers then reach the slider and the list through the public
 * fields.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.view.RangeSlider;

public final class ViewVideoTrimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so a binding exists only after bind has found both children.
   */
  private ViewVideoTrimBinding(@NonNull RelativeLayout rootView,
      @NonNull RangeSlider rangeSlider, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.rangeSlider = rangeSlider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so bind gets the layout root, and it is added by
    // hand afterwards. That step requires a non-null parent.
    View root = inflater.inflate(R.layout.view_video_trim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoTrimBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is named in the exception.
    int id;
    // range_slider is searched first, so it is the id reported when both children are missing.
    missingId: {
      id = R.id.range_slider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a RelativeLayout.
      return new ViewVideoTrimBinding((RelativeLayout) rootView, rangeSlider, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
