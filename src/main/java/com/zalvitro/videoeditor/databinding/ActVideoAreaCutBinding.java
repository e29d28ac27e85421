/*
 * Binds the act_video_area_cut layout to typed references. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up each required child by id in a fixed order and
 * throws as soon as one is absent. Only when every lookup succeeds does it call the private
 * constructor. A returned binding therefore has a found view in every field and is never partly
 * filled, so callers read views as fields instead of repeating findViewById.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

/**
 * Instances come only from bind, because the constructor is private. The public fields are fixed
 * at construction and point at views inside the tree that getRoot returns.
 */
public final class ActVideoAreaCutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts the passed root to
   * LinearLayout, so a layout whose root is another type fails there with ClassCastException.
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
   * The name starts with ll but the type is RelativeLayout. The lookup's return type is inferred
   * from this declaration, so the view with id ll_toolbar must be a RelativeLayout or bind throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final RelativeLayout llToolbar;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioGroup rgAreaType;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  /**
   * Only stores references and does no lookup or checking; it relies on bind having found every
   * view first.
   */
  private ActVideoAreaCutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAction, @NonNull LinearLayout llIntro,
      @NonNull LinearLayout llSave, @NonNull LinearLayout llShare,
      @NonNull RelativeLayout llToolbar, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull RadioButton rb4, @NonNull RadioButton rb5,
      @NonNull RadioButton rb6, @NonNull RadioGroup rgAreaType, @NonNull TextView tvEnd,
      @NonNull TextView tvTitle, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivBack = ivBack;
    this.llAction = llAction;
    this.llIntro = llIntro;
    this.llSave = llSave;
    this.llShare = llShare;
    this.llToolbar = llToolbar;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rgAreaType = rgAreaType;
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
  public static ActVideoAreaCutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are dropped and the tree is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoAreaCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout parameters from it, but always
    // with attach false. With attach true the inflater would return the parent instead of the
    // layout's own root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.act_video_area_cut, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoAreaCutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id most recently searched, so after a break it names the failing view.
    // For example, if ll_intro is absent, frame, iv_back and ll_action are found first and the
    // break leaves id = R.id.ll_intro. Only that name is reported even if later views are missing
    // too.
    missingId: {
      id = R.id.frame;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // null check turns that into a break.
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

      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb_5;
      RadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb_6;
      RadioButton rb6 = ViewBindings.findChildViewById(rootView, id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rg_area_type;
      RadioGroup rgAreaType = ViewBindings.findChildViewById(rootView, id);
      if (rgAreaType == null) {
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

      // Reached only when every lookup returned a view. The root is cast to LinearLayout only now,
      // after all the searches.
      return new ActVideoAreaCutBinding((LinearLayout) rootView, frame, ivBack, llAction, llIntro,
          llSave, llShare, llToolbar, rb1, rb2, rb3, rb4, rb5, rb6, rgAreaType, tvEnd, tvTitle,
          videoView);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/name, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException; the caller gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
