/*
 * Binds the item_gif_sticker layout, a FrameLayout root with one required ImageView, gifFrameView.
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

public final class ItemGifStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain ImageView, so any ImageView subclass with this id satisfies bind.
   */
  @NonNull
  public final ImageView gifFrameView;

  private ItemGifStickerBinding(@NonNull FrameLayout rootView, @NonNull ImageView gifFrameView) {
    this.rootView = rootView;
    this.gifFrameView = gifFrameView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGifStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the root gets no LayoutParams from its XML until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGifStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gif_sticker, parent, false);
    // A null parent with attachToParent true fails here, since addView is invoked on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGifStickerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.gifFrameView;
      // A null result means the id is absent under rootView; id already holds R.id.gifFrameView
      // for the message.
      ImageView gifFrameView = ViewBindings.findChildViewById(rootView, id);
      if (gifFrameView == null) {
        break missingId;
      }

      return new ItemGifStickerBinding((FrameLayout) rootView, gifFrameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
