/*
 * Binds the act_video_erase layout to typed fields under a LinearLayout root. It uses the same ids
 * and view types as the area-cut binding, minus its radio group and six radio buttons. inflate
 * creates the tree and passes its root to bind. bind checks each id in a fixed order and throws
 * NullPointerException naming the first one it cannot find. Only a full set of views reaches the
 * private constructor, so a returned binding never holds a null field.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActVideoEraseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed root to LinearLayout, so a layout with
   * another root class throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llIntro;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShare;

  /**
   * The name starts with ll but the type is RelativeLayout. The lookup's type is inferred from
   * this field, so the ll_toolbar view must be a RelativeLayout or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llToolbar;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  /**
   * Stores references without checking them, relying on bind to have found every view.
   */
  private ActVideoEraseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAction, @NonNull LinearLayout llIntro,
      @NonNull LinearLayout llSave, @NonNull LinearLayout llShare,
      @NonNull RelativeLayout llToolbar, @NonNull TextView tvEnd, @NonNull TextView tvTitle,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivBack = ivBack;
    this.llAction = llAction;
    this.llIntro = llIntro;
    this.llSave = llSave;
    this.llShare = llShare;
    this.llToolbar = llToolbar;
    this.tvEnd = tvEnd;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoEraseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the XML root's layout parameters are discarded and the tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters and always with attach false, so the inflater returns
    // the layout's own root for bind to search rather than the parent.
    View root = inflater.inflate(R.layout.act_video_erase, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoEraseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if ll_save is missing, the search stops after frame, iv_back, ll_action and
    // ll_intro succeed. The exception then names ll_save, whatever else is absent.
    missingId: {
      id = R.id.frame;
      // findChildViewById looks beneath rootView and returns null for an unknown id, which the
      // check turns into a break.
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_intro;
      LinearLayout llIntro = ViewBindings.findChildViewById(rootView, id);
      if (llIntro == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      RelativeLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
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

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast comes after all the
      // searches, so a wrong root type shows up only once every child was found.
      return new ActVideoEraseBinding((LinearLayout) rootView, frame, ivBack, llAction, llIntro,
          llSave, llShare, llToolbar, tvEnd, tvTitle, videoView);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
