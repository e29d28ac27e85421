/*
 * Wraps the rect_view layout. inflate turns the layout into views, and bind collects the root
 * FrameLayout, one frame child and five image children into final fields. Both inflate overloads
 * end in bind, so every instance has passed the lookup of all six child ids. Callers keep the
 * binding and reach the children through its public fields instead of searching the view tree
 * again.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class RectViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRect;

  @NonNull
  public final ImageView ivBotE;

  @NonNull
  public final ImageView ivBotS;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopE;

  @NonNull
  public final ImageView ivTopS;

  /**
   * Private, so instances only come from bind, which has already checked that no child is missing.
   */
  private RectViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRect,
      @NonNull ImageView ivBotE, @NonNull ImageView ivBotS, @NonNull ImageView ivClose,
      @NonNull ImageView ivTopE, @NonNull ImageView ivTopS) {
    this.rootView = rootView;
    this.flRect = flRect;
    this.ivBotE = ivBotE;
    this.ivBotS = ivBotS;
    this.ivClose = ivClose;
    this.ivTopE = ivTopE;
    this.ivTopS = ivTopS;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach. The parent only supplies layout params, and attaching
    // is done by hand below, so bind always receives the layout's own root rather than the parent.
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.rect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is named in the exception.
    int id;
    // Each step stores its id before searching, so after a break id still holds the failed one.
    // For example, if both iv_bot_e and iv_close are absent, the break happens at iv_bot_e and the
    // message names that id.
    missingId: {
      id = R.id.fl_rect;
      FrameLayout flRect = ViewBindings.findChildViewById(rootView, id);
      if (flRect == null) {
        break missingId;
      }

      id = R.id.iv_bot_e;
      ImageView ivBotE = ViewBindings.findChildViewById(rootView, id);
      if (ivBotE == null) {
        break missingId;
      }

      id = R.id.iv_bot_s;
      ImageView ivBotS = ViewBindings.findChildViewById(rootView, id);
      if (ivBotS == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_e;
      ImageView ivTopE = ViewBindings.findChildViewById(rootView, id);
      if (ivTopE == null) {
        break missingId;
      }

      id = R.id.iv_top_s;
      ImageView ivTopS = ViewBindings.findChildViewById(rootView, id);
      if (ivTopS == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new RectViewBinding((FrameLayout) rootView, flRect, ivBotE, ivBotS, ivClose, ivTopE,
          ivTopS);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
