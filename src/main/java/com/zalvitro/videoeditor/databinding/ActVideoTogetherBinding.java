/*
 * Binds the act_video_together layout, whose root is a LinearLayout, to sixteen typed children: a
 * RelativeLayout, seven LinearLayouts, two SeekBars, four TextViews and two ExoPlayer
 * StyledPlayerView instances. The inflate overloads build the tree from the layout resource and
 * pass its root to bind. bind looks up each child in declaration order and stops at the first
 * missing one, throwing a NullPointerException that names its ID. Unlike layouts whose root is
 * also bound to a named field, here the root is reachable only through getRoot.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zalvitro.videoeditor.R;

public final class ActVideoTogetherBinding implements ViewBinding {
  /**
   * Held as LinearLayout; bind casts the inflated root to that type when building the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout frame;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llPuzzleLr;

  @NonNull
  public final LinearLayout llPuzzleTb;

  @NonNull
  public final LinearLayout llVid1Volume;

  @NonNull
  public final LinearLayout llVid2Volume;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * Paired by name with llVid1Volume and tvVideo1Value; this binding only exposes the three views
   * and links none of them, so any syncing between slider and label is up to the caller.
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
  public final TextView tvVideo1Value;

  @NonNull
  public final TextView tvVideo2Value;

  /**
   * An ExoPlayer UI view; this binding only locates it and attaches no player.
   */
  @NonNull
  public final StyledPlayerView video1;

  @NonNull
  public final StyledPlayerView video2;

  /**
   * Private and called only from bind once all sixteen lookups are non-null, so every public field
   * is set when an instance exists.
   */
  private ActVideoTogetherBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout frame,
      @NonNull LinearLayout llChoose, @NonNull LinearLayout llPuzzleLr,
      @NonNull LinearLayout llPuzzleTb, @NonNull LinearLayout llVid1Volume,
      @NonNull LinearLayout llVid2Volume, @NonNull LinearLayout llVideo,
      @NonNull LinearLayout llVolume, @NonNull SeekBar sbVideo1Volume,
      @NonNull SeekBar sbVideo2Volume, @NonNull TextView tvChoose1, @NonNull TextView tvChoose2,
      @NonNull TextView tvVideo1Value, @NonNull TextView tvVideo2Value,
      @NonNull StyledPlayerView video1, @NonNull StyledPlayerView video2) {
    this.rootView = rootView;
    this.frame = frame;
    this.llChoose = llChoose;
    this.llPuzzleLr = llPuzzleLr;
    this.llPuzzleTb = llPuzzleTb;
    this.llVid1Volume = llVid1Volume;
    this.llVid2Volume = llVid2Volume;
    this.llVideo = llVideo;
    this.llVolume = llVolume;
    this.sbVideo1Volume = sbVideo1Volume;
    this.sbVideo2Volume = sbVideo2Volume;
    this.tvChoose1 = tvChoose1;
    this.tvChoose2 = tvChoose2;
    this.tvVideo1Value = tvVideo1Value;
    this.tvVideo2Value = tvVideo2Value;
    this.video1 = video1;
    this.video2 = video2;
  }

  /**
   * Returns the LinearLayout root, which is what callers pass to setContentView or add to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root's own layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ActVideoTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false; with attachToParent true the root is added by addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static ActVideoTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_video_together, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoTogetherBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so after a break id is the failed ID; with llChoose and
    // video2 both missing, only ll_choose is reported because it is checked earlier.
    missingId: {
      id = R.id.frame;
      RelativeLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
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

      id = R.id.ll_vid1_volume;
      LinearLayout llVid1Volume = ViewBindings.findChildViewById(rootView, id);
      if (llVid1Volume == null) {
        break missingId;
      }

      id = R.id.ll_vid2_volume;
      LinearLayout llVid2Volume = ViewBindings.findChildViewById(rootView, id);
      if (llVid2Volume == null) {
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

      id = R.id.tv_choose_1;
      TextView tvChoose1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose1 == null) {
        break missingId;
      }

      id = R.id.tv_choose_2;
      TextView tvChoose2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose2 == null) {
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

      // The two player views are checked last, so a missing player is reported only when all the
      // other fourteen children exist.
      id = R.id.video1;
      StyledPlayerView video1 = ViewBindings.findChildViewById(rootView, id);
      if (video1 == null) {
        break missingId;
      }

      id = R.id.video2;
      StyledPlayerView video2 = ViewBindings.findChildViewById(rootView, id);
      if (video2 == null) {
        break missingId;
      }

      // The root cast comes after all lookups; a non-LinearLayout root raises ClassCastException
      // here rather than the missing-view error.
      return new ActVideoTogetherBinding((LinearLayout) rootView, frame, llChoose, llPuzzleLr,
          llPuzzleTb, llVid1Volume, llVid2Volume, llVideo, llVolume, sbVideo1Volume, sbVideo2Volume,
          tvChoose1, tvChoose2, tvVideo1Value, tvVideo2Value, video1, video2);
    }
    // Only reached by a break from inside the labeled block; getResourceName turns the ID into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
