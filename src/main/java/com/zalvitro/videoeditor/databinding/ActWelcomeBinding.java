/*
 * Binds the four child views of the act_welcome layout under a RelativeLayout root: an ImageView,
 * a FrameLayout, a nested RelativeLayout and a TextView. inflate creates the tree and hands it to
 * bind, which finds each child by ID in turn and throws at the first missing one. A returned
 * instance therefore has every field set.
 */
package com.zalvitro.videoeditor.databinding;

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

public final class ActWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Only the container itself is bound; no views inside it are looked up here.
   */
  @NonNull
  public final FrameLayout mSplashContainer;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView textNetwork;

  private ActWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull FrameLayout mSplashContainer, @NonNull RelativeLayout rlBottom,
      @NonNull TextView textNetwork) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.mSplashContainer = mSplashContainer;
    this.rlBottom = rlBottom;
    this.textNetwork = textNetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false. A true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.act_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWelcomeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // For example, if rlBottom is missing, ivLogo and mSplashContainer are found first and the
    // exception names rlBottom.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.mSplashContainer;
      FrameLayout mSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (mSplashContainer == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.textNetwork;
      TextView textNetwork = ViewBindings.findChildViewById(rootView, id);
      if (textNetwork == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActWelcomeBinding((RelativeLayout) rootView, ivLogo, mSplashContainer, rlBottom,
          textNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
