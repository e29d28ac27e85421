/*
 * Binds the act_video_cut layout: a duration text, a VideoView preview, a range text and a
 * VideoFrameListView under a LinearLayout root. inflate builds the tree and passes its root to
 * bind. bind resolves each child by id in order and throws on the first one not found, so only a
 * complete set reaches the private constructor.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.view.VideoFrameListView;

public final class ActVideoCutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final VideoView preview;

  @NonNull
  public final TextView range;

  /**
   * Same object as the private root. bind assigns it from the root view itself rather than from a
   * lookup, so rootCut and getRoot() return one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootCut;

  @NonNull
  public final VideoFrameListView videoFramesView;

  private ActVideoCutBinding(@NonNull LinearLayout rootView, @NonNull TextView duration,
      @NonNull VideoView preview, @NonNull TextView range, @NonNull LinearLayout rootCut,
      @NonNull VideoFrameListView videoFramesView) {
    this.rootView = rootView;
    this.duration = duration;
    this.preview = preview;
    this.range = range;
    this.rootCut = rootCut;
    this.videoFramesView = videoFramesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to obtain layout parameters and attaches separately below. A
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.act_video_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoCutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.preview;
      VideoView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.range;
      TextView range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      // No search happens here, because the root itself is rootCut. The cast runs before
      // video_frames_view is looked up, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child exists.
      LinearLayout rootCut = (LinearLayout) rootView;

      id = R.id.video_frames_view;
      // The view found for video_frames_view must be a VideoFrameListView, since the inferred
      // return type is cast at this assignment.
      VideoFrameListView videoFramesView = ViewBindings.findChildViewById(rootView, id);
      if (videoFramesView == null) {
        break missingId;
      }

      return new ActVideoCutBinding((LinearLayout) rootView, duration, preview, range, rootCut,
          videoFramesView);
    }
    // Only the first absent id gets here. For example, if preview and range are both missing, the
    // message names preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
