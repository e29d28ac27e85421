/*
 * Binds the fragment_video_result layout, pairing a save button with an ExoPlayer
 * StyledPlayerView. inflate builds the tree, and bind checks buttonSavePhone and then pvContent
 * before constructing the instance.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zalvitro.videoeditor.R;

public final class FragmentVideoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton buttonSavePhone;

  /**
   * The player view is only bound; no Player is attached to it here, so it shows no media until
   * the caller sets one.
   */
  @NonNull
  public final StyledPlayerView pvContent;

  private FragmentVideoResultBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton buttonSavePhone, @NonNull StyledPlayerView pvContent) {
    this.rootView = rootView;
    this.buttonSavePhone = buttonSavePhone;
    this.pvContent = pvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_result, parent, false);
    // Requires a non-null parent when attachToParent is true; the add happens before bind, so a
    // missing child still leaves the root inside parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoResultBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.buttonSavePhone;
      RadioButton buttonSavePhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavePhone == null) {
        break missingId;
      }

      id = R.id.pvContent;
      StyledPlayerView pvContent = ViewBindings.findChildViewById(rootView, id);
      if (pvContent == null) {
        break missingId;
      }

      // The cast means rootView must itself be a LinearLayout; a different root class fails here
      // with a ClassCastException.
      return new FragmentVideoResultBinding((LinearLayout) rootView, buttonSavePhone, pvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
