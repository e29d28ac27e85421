/*
 * Binds the act_video_speed layout: a spacer view, the speed text, the play image and a GL preview
 * surface, all under a RelativeLayout root. The inflate overloads create the tree from the layout
 * resource and delegate to bind, which looks the four children up in a fixed order and stops at
 * the first absent one. On success the root is stored twice, privately for getRoot and publicly as
 * rootSpeed.
 */
package com.zalvitro.videoeditor.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActVideoSpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so no widget methods are available without a cast.
   */
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final TextView btnSpeed;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final GLSurfaceView preview;

  /**
   * Refers to the same object as getRoot, not a separate nested layout.
   */
  @NonNull
  public final RelativeLayout rootSpeed;

  private ActVideoSpeedBinding(@NonNull RelativeLayout rootView, @NonNull View bottomMargin,
      @NonNull TextView btnSpeed, @NonNull ImageView ivPlay, @NonNull GLSurfaceView preview,
      @NonNull RelativeLayout rootSpeed) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.btnSpeed = btnSpeed;
    this.ivPlay = ivPlay;
    this.preview = preview;
    this.rootSpeed = rootSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView after inflation rather than by the inflater; with
   * attachToParent true and a null parent, the addView call throws.
   */
  @NonNull
  public static ActVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_video_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bottom_margin, btn_speed, iv_play, preview; if several are missing, only the
    // first in that order is reported, because each break leaves id at the failed lookup.
    missingId: {
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      TextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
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

      // The root cast happens only after all four children are found, so a missing child is
      // reported before a wrong root type.
      RelativeLayout rootSpeed = (RelativeLayout) rootView;

      return new ActVideoSpeedBinding((RelativeLayout) rootView, bottomMargin, btnSpeed, ivPlay,
          preview, rootSpeed);
    }
    // Reached only through a break; the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
