/*
 * Wraps the editor_gif_sticker_view layout, whose root is a LinearLayout, in an object that
 * exposes a text view, two image buttons, a RecyclerView and a ThumbLineView. Both inflate
 * overloads route the new tree through bind, which finds the five children by id in declaration
 * order. bind throws on the first child it cannot find, so a caller gets either every field filled
 * or an exception.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.view.thumbline.ThumbLineView;

/**
 * GIF贴纸编辑器布局绑定
 */
public final class EditorGifStickerViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomViewTitle;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton confirmBtn;

  @NonNull
  public final RecyclerView gifStickerListView;

  @NonNull
  public final ThumbLineView thumbLineView;

  /**
   * This constructor is private, and bind calls it only after all five views have been found.
   */
  private EditorGifStickerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomViewTitle, @NonNull ImageButton btnAdd,
      @NonNull ImageButton confirmBtn, @NonNull RecyclerView gifStickerListView,
      @NonNull ThumbLineView thumbLineView) {
    this.rootView = rootView;
    this.bottomViewTitle = bottomViewTitle;
    this.btnAdd = btnAdd;
    this.confirmBtn = confirmBtn;
    this.gifStickerListView = gifStickerListView;
    this.thumbLineView = thumbLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorGifStickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params. Attaching, when requested, is done
   * afterwards with addView, so in that case parent must not be null.
   */
  @NonNull
  public static EditorGifStickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editor_gif_sticker_view, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind throws, the view remains attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorGifStickerViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.bottom_view_title;
      TextView bottomViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewTitle == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      ImageButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.gif_sticker_list_view;
      RecyclerView gifStickerListView = ViewBindings.findChildViewById(rootView, id);
      if (gifStickerListView == null) {
        break missingId;
      }

      id = R.id.thumbLineView;
      // A view with this id that is not a ThumbLineView fails with ClassCastException here instead
      // of the missing-view exception.
      ThumbLineView thumbLineView = ViewBindings.findChildViewById(rootView, id);
      if (thumbLineView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // throws ClassCastException only once all five children were found.
      return new EditorGifStickerViewBinding((LinearLayout) rootView, bottomViewTitle, btnAdd,
          confirmBtn, gifStickerListView, thumbLineView);
    }
    // Only one id is ever reported. If both btn_add and confirm_btn are absent, the message names
    // btn_add, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
