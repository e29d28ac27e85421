/*
 * Binds the act_video_sticker layout, whose RelativeLayout root holds a spacer, the sticker text,
 * the play image, a GL preview surface, a FrameLayout around the preview and a StickerViewGroup.
 * The inflate overloads turn the layout resource into a view tree and hand its root to bind. bind
 * checks six IDs one after another, casts the root in between, and either builds a fully populated
 * instance or throws naming the first ID that was not found. The root is kept both privately for
 * getRoot and as rootSticker.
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
import com.zalvitro.videoeditor.video.view.layer.StickerViewGroup;

public final class ActVideoStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final TextView btnSticker;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final GLSurfaceView preview;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final RelativeLayout rootSticker;

  /**
   * Declared with the project's StickerViewGroup type, so the layout element with this ID must be
   * that class or a subclass, or the assignment from findChildViewById fails with
   * ClassCastException.
   */
  @NonNull
  public final StickerViewGroup stickerContainerView;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is what the NonNull
   * annotations on the parameters rely on.
   */
  private ActVideoStickerBinding(@NonNull RelativeLayout rootView, @NonNull View bottomMargin,
      @NonNull TextView btnSticker, @NonNull ImageView ivPlay, @NonNull GLSurfaceView preview,
      @NonNull FrameLayout previewLayout, @NonNull RelativeLayout rootSticker,
      @NonNull StickerViewGroup stickerContainerView) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.btnSticker = btnSticker;
    this.ivPlay = ivPlay;
    this.preview = preview;
    this.previewLayout = previewLayout;
    this.rootSticker = rootSticker;
    this.stickerContainerView = stickerContainerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only to compute layout parameters; the explicit addView on
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActVideoStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_video_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoStickerBinding bind(@NonNull View rootView) {
    int id;
    // If both preview_layout and sticker_container_view are missing, the message names
    // preview_layout, since that lookup runs first and breaks out.
    missingId: {
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.btn_sticker;
      TextView btnSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnSticker == null) {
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

      // The cast comes before the sticker_container_view lookup, so a non-RelativeLayout root
      // throws ClassCastException even when that child is also missing.
      RelativeLayout rootSticker = (RelativeLayout) rootView;

      id = R.id.sticker_container_view;
      // The element type is inferred from the local variable, so the view found must really be a
      // StickerViewGroup.
      StickerViewGroup stickerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerContainerView == null) {
        break missingId;
      }

      return new ActVideoStickerBinding((RelativeLayout) rootView, bottomMargin, btnSticker, ivPlay,
          preview, previewLayout, rootSticker, stickerContainerView);
    }
    // id still holds the last ID assigned before the break, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
