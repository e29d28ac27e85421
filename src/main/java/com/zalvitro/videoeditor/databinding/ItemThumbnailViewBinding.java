/*
 * Binds R.layout.item_thumbnail_view, a FrameLayout whose one required child is the ImageView
 * thumbnailView. Both inflate overloads end in bind, which looks up that child and returns a
 * binding holding it and the root, or throws naming the missing id.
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

public final class ItemThumbnailViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnailView;

  private ItemThumbnailViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView thumbnailView) {
    this.rootView = rootView;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThumbnailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThumbnailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it solely when attachToParent is
    // true, which then needs parent non-null.
    View root = inflater.inflate(R.layout.item_thumbnail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThumbnailViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, the error path can only report thumbnail_view.
      id = R.id.thumbnail_view;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ItemThumbnailViewBinding((FrameLayout) rootView, thumbnailView);
    }
    // Converts the int id to its package:id/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
