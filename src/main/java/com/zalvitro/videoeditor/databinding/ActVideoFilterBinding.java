/*
 * Binds the act_video_filter layout to typed fields. Inflate builds the view tree and passes its
 * root to bind. Bind looks up four child views by id and stores them, with the root, in one
 * immutable instance. Lookups run in a fixed order and stop at the first absent view, which is
 * reported by resource name in a NullPointerException. The root must be a RelativeLayout, because
 * bind casts it.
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

public final class ActVideoFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final GLSurfaceView preview;

  /**
   * Same object as rootView, exposed publicly under this name; bind fills it by casting the root,
   * not by a lookup.
   */
  @NonNull
  public final RelativeLayout rootFilter;

  private ActVideoFilterBinding(@NonNull RelativeLayout rootView, @NonNull View bottomMargin,
      @NonNull TextView btnFilter, @NonNull ImageView ivPlay, @NonNull GLSurfaceView preview,
      @NonNull RelativeLayout rootFilter) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.btnFilter = btnFilter;
    this.ivPlay = ivPlay;
    this.preview = preview;
    this.rootFilter = rootFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching is done
    // separately below. Calling with attachToParent true and a null parent therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.act_video_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break skips the constructor call and falls through to the throw, with id still holding
    // the lookup that failed. For example, if btn_filter is absent, the message ends with a name
    // of the form package:id/btn_filter.
    missingId: {
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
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

      // The root is the layout's own top view, so it is cast rather than searched for among the
      // children. A root of any other class throws ClassCastException here.
      RelativeLayout rootFilter = (RelativeLayout) rootView;

      return new ActVideoFilterBinding((RelativeLayout) rootView, bottomMargin, btnFilter, ivPlay,
          preview, rootFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
