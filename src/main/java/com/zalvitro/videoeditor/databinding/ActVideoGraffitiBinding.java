/*
 * Binds the act_video_graffiti layout to typed fields. Inflate creates the views and hands the
 * root to bind, which resolves five child views by id in a fixed order. It then wraps them, with
 * the root, in an immutable instance. The first view that cannot be found stops the lookups and
 * ends in a NullPointerException naming its id. The top view must be a RelativeLayout.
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

public final class ActVideoGraffitiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final TextView btnPaint;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final GLSurfaceView preview;

  @NonNull
  public final FrameLayout previewLayout;

  /**
   * Alias of rootView: bind passes the same cast root for both constructor arguments.
   */
  @NonNull
  public final RelativeLayout rootPaint;

  private ActVideoGraffitiBinding(@NonNull RelativeLayout rootView, @NonNull View bottomMargin,
      @NonNull TextView btnPaint, @NonNull ImageView ivPlay, @NonNull GLSurfaceView preview,
      @NonNull FrameLayout previewLayout, @NonNull RelativeLayout rootPaint) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.btnPaint = btnPaint;
    this.ivPlay = ivPlay;
    this.preview = preview;
    this.previewLayout = previewLayout;
    this.rootPaint = rootPaint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoGraffitiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoGraffitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and never lets the inflater attach. When
    // attachToParent is true, the root is added here by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.act_video_graffiti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoGraffitiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves id set to the view that was not found, and control drops to the lines
    // after this block, which build the error.
    missingId: {
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.btn_paint;
      TextView btnPaint = ViewBindings.findChildViewById(rootView, id);
      if (btnPaint == null) {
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
      // The lookup is generic, so if preview_layout is declared as a view class other than
      // FrameLayout, this assignment throws ClassCastException instead of yielding null.
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // Cast, not looked up, because the root is the bound view itself; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rootPaint = (RelativeLayout) rootView;

      return new ActVideoGraffitiBinding((RelativeLayout) rootView, bottomMargin, btnPaint, ivPlay,
          preview, previewLayout, rootPaint);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
