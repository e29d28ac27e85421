/*
 * Binds the editor_watermark_view layout, under a LinearLayout root, to two TextViews, an
 * ImageButton and a RecyclerView. inflate creates the tree and always calls bind. bind looks up
 * the four children by id in a fixed order and throws on the first absent one. It builds the
 * object only when all four children are present.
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

/**
 * 水印编辑器布局绑定
 */
public final class EditorWatermarkViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is obtained by casting the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomViewTitle;

  /**
   * Typed as TextView, so any TextView subclass with this id, such as Button, passes the lookup.
   */
  @NonNull
  public final TextView btnAddWatermark;

  @NonNull
  public final ImageButton confirmBtn;

  /**
   * The lookup only searches this layout's root, so the view found here is the one in this
   * layout's tree.
   */
  @NonNull
  public final RecyclerView gifStickerListView;

  /**
   * Private; bind calls it only after every lookup has succeeded.
   */
  private EditorWatermarkViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomViewTitle, @NonNull TextView btnAddWatermark,
      @NonNull ImageButton confirmBtn, @NonNull RecyclerView gifStickerListView) {
    this.rootView = rootView;
    this.bottomViewTitle = bottomViewTitle;
    this.btnAddWatermark = btnAddWatermark;
    this.confirmBtn = confirmBtn;
    this.gifStickerListView = gifStickerListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorWatermarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation; attachment is a separate step that
   * requires a non-null parent when requested.
   */
  @NonNull
  public static EditorWatermarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editor_watermark_view, parent, false);
    if (attachToParent) {
      // This happens before bind, so a missing-view exception leaves the root inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorWatermarkViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.bottom_view_title;
      TextView bottomViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewTitle == null) {
        break missingId;
      }

      id = R.id.btn_add_watermark;
      TextView btnAddWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWatermark == null) {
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

      // The root is cast only here; a non-LinearLayout root fails with ClassCastException after
      // all four views were found.
      return new EditorWatermarkViewBinding((LinearLayout) rootView, bottomViewTitle,
          btnAddWatermark, confirmBtn, gifStickerListView);
    }
    // For example, with btn_add_watermark absent, the message names that resource, and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
