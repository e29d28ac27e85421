/*
 * Binds the sticker_image_view layout, whose root is itself a StickerImageView. The binding
 * therefore holds no child fields, and getRoot is the only way to reach the view. Both inflate
 * overloads pass the inflated root straight to bind.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.view.layer.StickerImageView;

public final class StickerImageViewBinding implements ViewBinding {
  @NonNull
  private final StickerImageView rootView;

  private StickerImageViewBinding(@NonNull StickerImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StickerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sticker_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerImageViewBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so a null is rejected here with an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed. The cast throws ClassCastException if the view is not a
    // StickerImageView.
    return new StickerImageViewBinding((StickerImageView) rootView);
  }
}
