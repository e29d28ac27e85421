/*
 * Binds the item_filter layout: a LinearLayout root with an ImageView filterImage and a TextView
 * filterName, both required and resolved by bind in that order.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TextView filterName;

  /**
   * Private, so that instances come only from bind, which passes non-null views after checking
   * each one.
   */
  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView filterImage,
      @NonNull TextView filterName) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; attaching is done separately below, so inflate
    // still returns the item root.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // Example: with filterImage present and filterName absent, the first check passes, id
      // becomes R.id.filterName, the second check breaks, and the message names filterName.
      id = R.id.filterImage;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filterName;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; its class is not checked before this cast.
      return new ItemFilterBinding((LinearLayout) rootView, filterImage, filterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
