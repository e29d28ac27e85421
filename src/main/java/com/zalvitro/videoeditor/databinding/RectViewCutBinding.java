/*
 * Wraps the rect_view_cut layout, a FrameLayout root with four image children and no close or
 * frame child. inflate builds the views and always hands the root to bind, which checks for all
 * four ids in turn before building the binding. The public fields then give direct access to each
 * child.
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

public final class RectViewCutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBotE;

  @NonNull
  public final ImageView ivBotS;

  @NonNull
  public final ImageView ivTopE;

  @NonNull
  public final ImageView ivTopS;

  /**
   * Only reached from bind, after all four lookups have returned non-null views.
   */
  private RectViewCutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBotE,
      @NonNull ImageView ivBotS, @NonNull ImageView ivTopE, @NonNull ImageView ivTopS) {
    this.rootView = rootView;
    this.ivBotE = ivBotE;
    this.ivBotS = ivBotS;
    this.ivTopE = ivTopE;
    this.ivTopS = ivTopS;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RectViewCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RectViewCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false for the inflater, so the returned view is the layout root;
    // adding it to parent happens afterwards. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.rect_view_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectViewCutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is named in the exception.
    int id;
    // id is set before each search and left unchanged on a break. If iv_bot_s and iv_top_s are
    // both absent, the break happens at iv_bot_s, and that is the name reported.
    missingId: {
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

      // A root that is not a FrameLayout fails this cast with ClassCastException, even though
      // every child was found.
      return new RectViewCutBinding((FrameLayout) rootView, ivBotE, ivBotS, ivTopE, ivTopS);
    }
    // The resolved resource name makes the exception message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
