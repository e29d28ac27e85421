/*
 * Binds the act_video_preview layout to typed fields: three LinearLayouts and an ExoPlayer
 * StyledPlayerView under a LinearLayout root. Inflate creates the views and passes the root to
 * bind. Bind resolves the four children by id in a fixed order and returns an immutable holder, or
 * throws a NullPointerException with the resource name of the first missing one.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zalvitro.videoeditor.R;

public final class ActVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCut;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShare;

  /**
   * The player view comes from ExoPlayer's UI library, yet bind treats it like any other required
   * child: a missing one aborts binding.
   */
  @NonNull
  public final StyledPlayerView video;

  private ActVideoPreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCut,
      @NonNull LinearLayout llSave, @NonNull LinearLayout llShare,
      @NonNull StyledPlayerView video) {
    this.rootView = rootView;
    this.llCut = llCut;
    this.llSave = llSave;
    this.llShare = llShare;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is left to the addView call below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is ll_cut, ll_save, ll_share, video; the first that yields null breaks out with
    // id still set to it.
    missingId: {
      id = R.id.ll_cut;
      LinearLayout llCut = ViewBindings.findChildViewById(rootView, id);
      if (llCut == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.video;
      StyledPlayerView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Casting the root requires act_video_preview to have a LinearLayout at the top; any other
      // class throws ClassCastException.
      return new ActVideoPreviewBinding((LinearLayout) rootView, llCut, llSave, llShare, video);
    }
    // Runs only after a break and turns the failing id into a name such as package:id/ll_save for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
