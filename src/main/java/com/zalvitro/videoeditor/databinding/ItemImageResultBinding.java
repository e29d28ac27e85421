/*
 * Holds the views of R.layout.item_image_result: a RelativeLayout root with a ShapeableImageView
 * for the content and an ImageView named ivSelect. inflate builds the tree and hands it to bind.
 * bind finds both children and throws if either is absent; otherwise it returns a binding whose
 * final fields are all non-null.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalvitro.videoeditor.R;

public final class ItemImageResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivContent;

  @NonNull
  public final ImageView ivSelect;

  private ItemImageResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivContent, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_result, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivContent is looked up first, then ivSelect; the first null breaks out with id still
      // holding that view's id.
      id = R.id.iv_content;
      ShapeableImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Reaching here means both lookups succeeded; the root must be a RelativeLayout or the cast
      // throws.
      return new ItemImageResultBinding((RelativeLayout) rootView, ivContent, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
