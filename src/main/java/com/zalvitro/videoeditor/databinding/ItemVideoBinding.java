/*
 * Inflates or wraps the item_video layout and holds typed references to its four child views under
 * a LinearLayout root. Both inflate overloads lead into bind, which looks up each child by id and
 * either builds the binding or throws with the first id it could not find, so a returned binding
 * never has a null view field. Callers then reach the views through the public final fields and
 * the root through getRoot.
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

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView AudioParams;

  @NonNull
  public final TextView VideoName;

  @NonNull
  public final TextView VideoParams;

  @NonNull
  public final ImageView VideoThumbnail;

  private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView AudioParams,
      @NonNull TextView VideoName, @NonNull TextView VideoParams,
      @NonNull ImageView VideoThumbnail) {
    this.rootView = rootView;
    this.AudioParams = AudioParams;
    this.VideoName = VideoName;
    this.VideoParams = VideoParams;
    this.VideoThumbnail = VideoThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root with no parent-derived layout
    // params, and nothing adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root's layout params are built for it;
    // attaching is done by the explicit addView below, so the root is added at most once and root
    // stays the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in a fixed order: AudioParams, VideoName, VideoParams, VideoThumbnail. If both
    // VideoName and VideoThumbnail are absent, id holds VideoName's id when the block is left, and
    // that id is the one reported.
    missingId: {
      id = R.id.AudioParams;
      TextView AudioParams = ViewBindings.findChildViewById(rootView, id);
      if (AudioParams == null) {
        break missingId;
      }

      id = R.id.VideoName;
      TextView VideoName = ViewBindings.findChildViewById(rootView, id);
      if (VideoName == null) {
        break missingId;
      }

      id = R.id.VideoParams;
      TextView VideoParams = ViewBindings.findChildViewById(rootView, id);
      if (VideoParams == null) {
        break missingId;
      }

      id = R.id.VideoThumbnail;
      ImageView VideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (VideoThumbnail == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; any other type throws
      // ClassCastException here, even after all four children were found.
      return new ItemVideoBinding((LinearLayout) rootView, AudioParams, VideoName, VideoParams,
          VideoThumbnail);
    }
    // This is reached only through a break, with id holding the missing child's resource id, whose
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
