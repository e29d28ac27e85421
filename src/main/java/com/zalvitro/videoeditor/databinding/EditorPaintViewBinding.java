/*
 * Gives typed access to six children of the editor_paint_view layout, which sit under a
 * LinearLayout root: four ImageViews, a SeekBar and a RecyclerView. Both inflate overloads end in
 * bind, which resolves the children by id in a fixed order. bind stops at the first child it
 * cannot find and throws NullPointerException naming it; otherwise it passes the children to the
 * private constructor, so every field is non-null once an object exists.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

/**
 * 标记（涂鸦）编辑器布局绑定
 */
public final class EditorPaintViewBinding implements ViewBinding {
  /**
   * Held only to be returned by getRoot; no other field refers to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView paintClearText;

  @NonNull
  public final ImageView paintSizeImage;

  @NonNull
  public final SeekBar paintSizeSeek;

  @NonNull
  public final ImageView paintUndoText;

  @NonNull
  public final RecyclerView recyclerPaintColor;

  /**
   * Called only from bind, with views that have already been checked for null.
   */
  private EditorPaintViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView paintClearText, @NonNull ImageView paintSizeImage,
      @NonNull SeekBar paintSizeSeek, @NonNull ImageView paintUndoText,
      @NonNull RecyclerView recyclerPaintColor) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.paintClearText = paintClearText;
    this.paintSizeImage = paintSizeImage;
    this.paintSizeSeek = paintSizeSeek;
    this.paintUndoText = paintUndoText;
    this.recyclerPaintColor = recyclerPaintColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout attributes get no
   * parent-based layout params, and the view is not attached anywhere.
   */
  @NonNull
  public static EditorPaintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorPaintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editor_paint_view, parent, false);
    // When this is true, parent must be non-null. The add happens before bind, so a failing lookup
    // leaves the view already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorPaintViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.paint_clear_text;
      ImageView paintClearText = ViewBindings.findChildViewById(rootView, id);
      if (paintClearText == null) {
        break missingId;
      }

      id = R.id.paint_size_image;
      ImageView paintSizeImage = ViewBindings.findChildViewById(rootView, id);
      if (paintSizeImage == null) {
        break missingId;
      }

      id = R.id.paint_size_seek;
      // The lookup returns whatever view carries this id, cast at assignment. A widget of another
      // type throws ClassCastException rather than the missing-view error.
      SeekBar paintSizeSeek = ViewBindings.findChildViewById(rootView, id);
      if (paintSizeSeek == null) {
        break missingId;
      }

      id = R.id.paint_undo_text;
      ImageView paintUndoText = ViewBindings.findChildViewById(rootView, id);
      if (paintUndoText == null) {
        break missingId;
      }

      id = R.id.recycler_paint_color;
      RecyclerView recyclerPaintColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPaintColor == null) {
        break missingId;
      }

      // The root is cast here, after the six lookups. A root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new EditorPaintViewBinding((LinearLayout) rootView, closeBtn, paintClearText,
          paintSizeImage, paintSizeSeek, paintUndoText, recyclerPaintColor);
    }
    // For example, if paint_size_seek is absent, id equals R.id.paint_size_seek and the message
    // names that resource. In that case paint_undo_text and recycler_paint_color are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
