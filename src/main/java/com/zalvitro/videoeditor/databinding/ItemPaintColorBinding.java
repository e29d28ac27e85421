/*
 * Binds R.layout.item_paint_color, a FrameLayout whose one required child is the ImageView
 * paintColorView. Inflation and direct binding both go through bind, which returns a binding only
 * after that child is found.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ItemPaintColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView paintColorView;

  private ItemPaintColorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView paintColorView) {
    this.rootView = rootView;
    this.paintColorView = paintColorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout params; the root is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_paint_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id still equals R.id.paint_color_view, which the error path turns
      // into its resource name.
      id = R.id.paint_color_view;
      ImageView paintColorView = ViewBindings.findChildViewById(rootView, id);
      if (paintColorView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ItemPaintColorBinding((FrameLayout) rootView, paintColorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
