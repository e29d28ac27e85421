/*
 * Binds R.layout.item_join_video, a LinearLayout row with a ShapeableImageView cover and TextViews
 * for audio, name, size and video index. Both inflate overloads end in bind, which resolves the
 * five children in declaration order. It throws on the first one missing, so it never returns a
 * partly filled binding. The private constructor only stores the references, and getRoot returns
 * the same LinearLayout that was passed to bind or produced by inflation.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalvitro.videoeditor.R;

public final class ItemJoinVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVideoIndex;

  private ItemJoinVideoBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivCover,
      @NonNull TextView tvAudio, @NonNull TextView tvName, @NonNull TextView tvSize,
      @NonNull TextView tvVideoIndex) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvAudio = tvAudio;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvVideoIndex = tvVideoIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true; addView then puts the root
    // at the end of parent's children, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_join_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinVideoBinding bind(@NonNull View rootView) {
    // Holds the id being searched. If tv_size is missing, ivCover, tvAudio and tvName are found
    // first, id is then set to R.id.tv_size, and the break leaves that value for the error
    // message.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_video_index;
      TextView tvVideoIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoIndex == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemJoinVideoBinding((LinearLayout) rootView, ivCover, tvAudio, tvName, tvSize,
          tvVideoIndex);
    }
    // Reached only through a break; the name is resolved from the root's Resources, so the message
    // names the missing view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
