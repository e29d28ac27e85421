/*
 * Binds the act_video_puzzle layout to eighteen typed child views under a LinearLayout root. The
 * children are layouts, a back image, two seek bars, six text views and two VideoViews. Inflate
 * builds the tree and hands the root to bind, which resolves the children one at a time in a fixed
 * order. It stops at the first absent id and throws a NullPointerException naming it. On success,
 * everything is stored in final fields of an immutable holder. The class adds no listeners or
 * logic; callers read and wire the public fields.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActVideoPuzzleBinding implements ViewBinding {
  /**
   * The layout's top view, private and returned through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout frame;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llPuzzleLr;

  @NonNull
  public final LinearLayout llPuzzleTb;

  /**
   * Typed RelativeLayout; ll_toolbar must be declared with that class in the layout, or the
   * generic lookup in bind throws ClassCastException on assignment.
   */
  @NonNull
  public final RelativeLayout llToolbar;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * One of two parallel sets, numbered 1 and 2, each made of a seek bar, a value text and a video
   * view; this class only stores them side by side.
   */
  @NonNull
  public final SeekBar sbVideo1Volume;

  @NonNull
  public final SeekBar sbVideo2Volume;

  @NonNull
  public final TextView tvChoose1;

  @NonNull
  public final TextView tvChoose2;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo1Value;

  @NonNull
  public final TextView tvVideo2Value;

  @NonNull
  public final VideoView video1;

  @NonNull
  public final VideoView video2;

  /**
   * Nineteen arguments in field order; being private, the constructor is reached only from bind
   * after all eighteen lookups have succeeded.
   */
  private ActVideoPuzzleBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout frame,
      @NonNull ImageView ivBack, @NonNull LinearLayout llChoose, @NonNull LinearLayout llPuzzleLr,
      @NonNull LinearLayout llPuzzleTb, @NonNull RelativeLayout llToolbar,
      @NonNull LinearLayout llVideo, @NonNull LinearLayout llVolume,
      @NonNull SeekBar sbVideo1Volume, @NonNull SeekBar sbVideo2Volume,
      @NonNull TextView tvChoose1, @NonNull TextView tvChoose2, @NonNull TextView tvEnd,
      @NonNull TextView tvTitle, @NonNull TextView tvVideo1Value, @NonNull TextView tvVideo2Value,
      @NonNull VideoView video1, @NonNull VideoView video2) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivBack = ivBack;
    this.llChoose = llChoose;
    this.llPuzzleLr = llPuzzleLr;
    this.llPuzzleTb = llPuzzleTb;
    this.llToolbar = llToolbar;
    this.llVideo = llVideo;
    this.llVolume = llVolume;
    this.sbVideo1Volume = sbVideo1Volume;
    this.sbVideo2Volume = sbVideo2Volume;
    this.tvChoose1 = tvChoose1;
    this.tvChoose2 = tvChoose2;
    this.tvEnd = tvEnd;
    this.tvTitle = tvTitle;
    this.tvVideo1Value = tvVideo1Value;
    this.tvVideo2Value = tvVideo2Value;
    this.video1 = video1;
    this.video2 = video2;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed to its concrete type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the addView below does any attaching. With
    // attachToParent true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.act_video_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoPuzzleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eighteen lookups follow in sequence. The first null one breaks out of this block with id
    // left pointing at it, so only the earliest absent view is ever reported.
    missingId: {
      id = R.id.frame;
      RelativeLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.ll_puzzle_lr;
      LinearLayout llPuzzleLr = ViewBindings.findChildViewById(rootView, id);
      if (llPuzzleLr == null) {
        break missingId;
      }

      id = R.id.ll_puzzle_tb;
      LinearLayout llPuzzleTb = ViewBindings.findChildViewById(rootView, id);
      if (llPuzzleTb == null) {
        break missingId;
      }

      // If this view were declared as a LinearLayout in the layout, this assignment would throw
      // ClassCastException, not return null.
      id = R.id.ll_toolbar;
      RelativeLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.ll_volume;
      LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) {
        break missingId;
      }

      id = R.id.sb_video1_volume;
      SeekBar sbVideo1Volume = ViewBindings.findChildViewById(rootView, id);
      if (sbVideo1Volume == null) {
        break missingId;
      }

      id = R.id.sb_video2_volume;
      SeekBar sbVideo2Volume = ViewBindings.findChildViewById(rootView, id);
      if (sbVideo2Volume == null) {
        break missingId;
      }

      id = R.id.tv_choose1;
      TextView tvChoose1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose1 == null) {
        break missingId;
      }

      id = R.id.tv_choose2;
      TextView tvChoose2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose2 == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video1_value;
      TextView tvVideo1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo1Value == null) {
        break missingId;
      }

      id = R.id.tv_video2_value;
      TextView tvVideo2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo2Value == null) {
        break missingId;
      }

      // The two video views are resolved last; if video1 and tv_end were both absent, the error
      // would name tv_end, which comes earlier.
      id = R.id.video1;
      VideoView video1 = ViewBindings.findChildViewById(rootView, id);
      if (video1 == null) {
        break missingId;
      }

      id = R.id.video2;
      VideoView video2 = ViewBindings.findChildViewById(rootView, id);
      if (video2 == null) {
        break missingId;
      }

      // Casts the root rather than searching for it; a top view that is not a LinearLayout throws
      // ClassCastException here.
      return new ActVideoPuzzleBinding((LinearLayout) rootView, frame, ivBack, llChoose,
          llPuzzleLr, llPuzzleTb, llToolbar, llVideo, llVolume, sbVideo1Volume, sbVideo2Volume,
          tvChoose1, tvChoose2, tvEnd, tvTitle, tvVideo1Value, tvVideo2Value, video1, video2);
    }
    // Only reached via a break; getResourceName gives the readable name of the failing id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
