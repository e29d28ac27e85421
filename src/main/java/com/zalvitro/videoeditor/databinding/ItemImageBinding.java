/*
 * Binds the row layout R.layout.item_image, whose LinearLayout root holds an ImageThumbnail
 * ImageView and four TextViews: ImageDuration, ImageName, ImageParams and ImageTransTime. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves the five children
 * in a fixed order and calls the private constructor only after all are found, so a returned
 * binding has every field set. Callers keep the binding and write to its public fields instead of
 * repeating view lookups.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ImageDuration;

  @NonNull
  public final TextView ImageName;

  @NonNull
  public final TextView ImageParams;

  @NonNull
  public final ImageView ImageThumbnail;

  @NonNull
  public final TextView ImageTransTime;

  private ItemImageBinding(@NonNull LinearLayout rootView, @NonNull TextView ImageDuration,
      @NonNull TextView ImageName, @NonNull TextView ImageParams,
      @NonNull ImageView ImageThumbnail, @NonNull TextView ImageTransTime) {
    this.rootView = rootView;
    this.ImageDuration = ImageDuration;
    this.ImageName = ImageName;
    this.ImageParams = ImageParams;
    this.ImageThumbnail = ImageThumbnail;
    this.ImageTransTime = ImageTransTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view; the add happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so a break leaves the name of the missing
    // view. If ImageParams is absent, the search stops there and ImageThumbnail and ImageTransTime
    // are never looked up.
    int id;
    missingId: {
      id = R.id.ImageDuration;
      TextView ImageDuration = ViewBindings.findChildViewById(rootView, id);
      if (ImageDuration == null) {
        break missingId;
      }

      id = R.id.ImageName;
      TextView ImageName = ViewBindings.findChildViewById(rootView, id);
      if (ImageName == null) {
        break missingId;
      }

      id = R.id.ImageParams;
      TextView ImageParams = ViewBindings.findChildViewById(rootView, id);
      if (ImageParams == null) {
        break missingId;
      }

      id = R.id.ImageThumbnail;
      ImageView ImageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ImageThumbnail == null) {
        break missingId;
      }

      id = R.id.ImageTransTime;
      TextView ImageTransTime = ViewBindings.findChildViewById(rootView, id);
      if (ImageTransTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // even after all five views were found.
      return new ItemImageBinding((LinearLayout) rootView, ImageDuration, ImageName, ImageParams,
          ImageThumbnail, ImageTransTime);
    }
    // The numeric id becomes a package:id/name string, so a missing name view gives a message
    // ending in id/ImageName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
