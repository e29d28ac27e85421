/*
 * Binds the act_video_text layout to typed fields: a spacer view, the text button, the play image,
 * a GL preview surface and the FrameLayout around it, under a RelativeLayout root. The inflate
 * overloads create the tree and delegate to bind, which looks the five children up in order and
 * then casts the root. Missing any child aborts with a NullPointerException naming its ID, so a
 * returned instance always has every field set.
 */
package com.zalvitro.videoeditor.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActVideoTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final GLSurfaceView preview;

  @NonNull
  public final FrameLayout previewLayout;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootText;

  /**
   * Private, so instances come only from inflate or bind and never hold a null field.
   */
  private ActVideoTextBinding(@NonNull RelativeLayout rootView, @NonNull View bottomMargin,
      @NonNull TextView btnText, @NonNull ImageView ivPlay, @NonNull GLSurfaceView preview,
      @NonNull FrameLayout previewLayout, @NonNull RelativeLayout rootText) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.btnText = btnText;
    this.ivPlay = ivPlay;
    this.preview = preview;
    this.previewLayout = previewLayout;
    this.rootText = rootText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attach false so layout parameters come from it without adding the
   * view twice; adding happens afterwards only when attachToParent is true.
   */
  @NonNull
  public static ActVideoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_video_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoTextBinding bind(@NonNull View rootView) {
    int id;
    // For example, with btn_text absent, id is set to R.id.btn_text, the lookup returns null, the
    // break skips the rest, and the message names btn_text.
    missingId: {
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.preview;
      GLSurfaceView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root of another type throws
      // ClassCastException here instead of the NullPointerException path.
      RelativeLayout rootText = (RelativeLayout) rootView;

      return new ActVideoTextBinding((RelativeLayout) rootView, bottomMargin, btnText, ivPlay,
          preview, previewLayout, rootText);
    }
    // Converts the numeric ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
