/*
 * Gives typed access to the views of the act_video_watermark layout, whether freshly inflated or
 * already in a view tree. bind looks up five children by ID and stops at the first absent one.
 * rootWatermark is not looked up but taken from the root itself, so it and getRoot return the same
 * RelativeLayout. Callers get either a fully populated instance or an exception, never a partial
 * binding.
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

public final class ActVideoWatermarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final TextView btnWatermark;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final GLSurfaceView preview;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final RelativeLayout rootWatermark;

  private ActVideoWatermarkBinding(@NonNull RelativeLayout rootView, @NonNull View bottomMargin,
      @NonNull TextView btnWatermark, @NonNull ImageView ivPlay, @NonNull GLSurfaceView preview,
      @NonNull FrameLayout previewLayout, @NonNull RelativeLayout rootWatermark) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.btnWatermark = btnWatermark;
    this.ivPlay = ivPlay;
    this.preview = preview;
    this.previewLayout = previewLayout;
    this.rootWatermark = rootWatermark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated view, not parent, is what gets bound. The
    // optional attach below requires a non-null parent.
    View root = inflater.inflate(R.layout.act_video_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoWatermarkBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // id keeps the last ID tried, so a break reports exactly the view that was not found. For
    // instance, a missing ivPlay is reported after bottomMargin and btnWatermark have both been
    // found.
    missingId: {
      id = R.id.bottomMargin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.btnWatermark;
      TextView btnWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnWatermark == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.preview;
      GLSurfaceView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, because findChildViewById never matches the
      // view it starts from. rootWatermark and rootView therefore refer to the same object, and
      // the cast requires a RelativeLayout root.
      RelativeLayout rootWatermark = (RelativeLayout) rootView;

      return new ActVideoWatermarkBinding((RelativeLayout) rootView, bottomMargin, btnWatermark,
          ivPlay, preview, previewLayout, rootWatermark);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
