/*
 * Wraps the toolbar_main layout, a RelativeLayout root with an end image and a title text. bind
 * checks ivEnd and then tvTitle, and reuses the root as llToolbar. Both inflate overloads finish
 * in bind, so every field of a binding is set.
 */
package com.zalvitro.videoeditor.databinding;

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

public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final RelativeLayout llToolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * llToolbar and rootView always refer to the same view.
   */
  private ToolbarMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEnd,
      @NonNull RelativeLayout llToolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEnd = ivEnd;
    this.llToolbar = llToolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; adding the view to it happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is named in the exception.
    int id;
    // With both children absent, ivEnd is reported because it is searched first.
    missingId: {
      id = R.id.ivEnd;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      // The cast happens before the title lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing title is noticed.
      RelativeLayout llToolbar = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root fills two slots: getRoot and llToolbar.
      return new ToolbarMainBinding((RelativeLayout) rootView, ivEnd, llToolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
