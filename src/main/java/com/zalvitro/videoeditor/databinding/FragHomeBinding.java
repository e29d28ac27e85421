/*
 * Binds the frag_home layout, whose root is a LinearLayout, to a TextView, an ImageView and two
 * RecyclerViews. The inflate overloads build the tree and pass it to bind. bind resolves the four
 * children by id in a fixed order and throws on the first absent one, so an instance always holds
 * all four views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

/**
 * 首页布局绑定
 */
public final class FragHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it from the given view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final ImageView ivMain;

  /**
   * This field and rvOther come from distinct ids, so they are separate lists even though they
   * share a type.
   */
  @NonNull
  public final RecyclerView rvCommon;

  @NonNull
  public final RecyclerView rvOther;

  private FragHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView homeTitle,
      @NonNull ImageView ivMain, @NonNull RecyclerView rvCommon, @NonNull RecyclerView rvOther) {
    this.rootView = rootView;
    this.homeTitle = homeTitle;
    this.ivMain = ivMain;
    this.rvCommon = rvCommon;
    this.rvOther = rvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params during inflation. When attachToParent is true, the parent must
   * not be null.
   */
  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_home, parent, false);
    if (attachToParent) {
      // The add comes before bind, so a missing view throws after the root is already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.homeTitle;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.rvCommon;
      RecyclerView rvCommon = ViewBindings.findChildViewById(rootView, id);
      if (rvCommon == null) {
        break missingId;
      }

      id = R.id.rvOther;
      RecyclerView rvOther = ViewBindings.findChildViewById(rootView, id);
      if (rvOther == null) {
        break missingId;
      }

      // The root is cast only after all four lookups; a root of another type throws
      // ClassCastException here.
      return new FragHomeBinding((LinearLayout) rootView, homeTitle, ivMain, rvCommon, rvOther);
    }
    // For example, if rvOther is absent, id holds R.id.rvOther and the message names it, after the
    // other three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
