/*
 * Binds the act_video_rotate layout to typed fields so callers reach the play image, the GL
 * preview surface and the rotate text without their own lookups. Both inflate overloads build the
 * view tree and pass its root to bind, which finds each child by ID and casts the root to
 * RelativeLayout. Either every field is filled or binding fails: a missing ID raises a
 * NullPointerException naming it.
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

public final class ActVideoRotateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final GLSurfaceView preview;

  /**
   * Same object as the private root returned by getRoot, taken by casting the root rather than by
   * an ID lookup.
   */
  @NonNull
  public final RelativeLayout rootRotate;

  @NonNull
  public final TextView rotateBtn;

  private ActVideoRotateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlay,
      @NonNull GLSurfaceView preview, @NonNull RelativeLayout rootRotate,
      @NonNull TextView rotateBtn) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.preview = preview;
    this.rootRotate = rootRotate;
    this.rotateBtn = rotateBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout parameters, and attach is always false there;
   * the root is added by hand when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ActVideoRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_video_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoRotateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the ID
    // that failed, e.g. iv_play when the image is absent.
    missingId: {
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

      // Throws ClassCastException if the layout root is not a RelativeLayout, before rotate_btn is
      // checked.
      RelativeLayout rootRotate = (RelativeLayout) rootView;

      id = R.id.rotate_btn;
      TextView rotateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rotateBtn == null) {
        break missingId;
      }

      return new ActVideoRotateBinding((RelativeLayout) rootView, ivPlay, preview, rootRotate,
          rotateBtn);
    }
    // getResourceName yields the full package:type/entry name, so the message points at the exact
    // layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
