/*
 * Binds the editor_speed_view layout, under a LinearLayout root, to typed fields: three TextViews,
 * an ImageButton, a SeekBar and a plain View. inflate creates the tree, optionally adds it to a
 * parent, and then calls bind. bind fetches the six children by id in a fixed order and throws on
 * the first one absent. Only a fully resolved set of views ever reaches the private constructor.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

/**
 * 视频速度编辑器布局绑定
 */
public final class EditorSpeedViewBinding implements ViewBinding {
  /**
   * The root view, returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final ImageButton confirmBtn;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvResult;

  /**
   * Reached only through bind, after every lookup succeeded.
   */
  private EditorSpeedViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReset,
      @NonNull ImageButton confirmBtn, @NonNull View divideLine, @NonNull SeekBar seekBar,
      @NonNull TextView title, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.confirmBtn = confirmBtn;
    this.divideLine = divideLine;
    this.seekBar = seekBar;
    this.title = title;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorSpeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching is a separate addView call
   * that requires a non-null parent.
   */
  @NonNull
  public static EditorSpeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editor_speed_view, parent, false);
    if (attachToParent) {
      // This runs before bind, so a later missing-view exception leaves the root attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorSpeedViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      // The search is confined to the descendants of this root, so only a confirm_btn inside this
      // layout can satisfy it.
      ImageButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.divideLine;
      // Only absence fails here; because the type is View, no class mismatch can occur for this
      // id.
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six views are found; any other root type
      // throws ClassCastException here.
      return new EditorSpeedViewBinding((LinearLayout) rootView, btnReset, confirmBtn, divideLine,
          seekBar, title, tvResult);
    }
    // For example, if tv_result is the only view absent, the five earlier lookups succeed, id
    // holds R.id.tv_result, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
