/*
 * Binds the act_video_edit layout to typed fields for its GLSurfaceView preview, its sticker
 * container, its play control and a set of TextView tool buttons, all under a RelativeLayout root.
 * inflate creates the tree and passes its root to bind. bind searches for each id in declaration
 * order and throws NullPointerException naming the first one absent. The private constructor runs
 * only after every view is found, so no field of a returned binding is null.
 */
package com.zalvitro.videoeditor.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.view.layer.StickerViewGroup;

public final class ActVideoEditBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, and editorLayout refers to this same object. bind casts the
   * passed root to RelativeLayout twice.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class carrying the bottom_margin id satisfies the lookup.
   */
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final HorizontalScrollView editBottomView;

  @NonNull
  public final RelativeLayout editorLayout;

  @NonNull
  public final TextView filterBtn;

  @NonNull
  public final TextView imgBtn;

  @NonNull
  public final TextView paintBtn;

  @NonNull
  public final ImageView playControlIv;

  /**
   * A GLSurfaceView, unlike the VideoView previews in the cut and erase bindings. The binding only
   * stores the reference and sets no renderer on it.
   */
  @NonNull
  public final GLSurfaceView preview;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final TextView rotateBtn;

  @NonNull
  public final TextView speedBtn;

  /**
   * StickerViewGroup is a project class. The lookup's generic return type follows this
   * declaration, so a sticker_container_view of any other class throws ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final StickerViewGroup stickerContainerView;

  @NonNull
  public final TextView textBtn;

  @NonNull
  public final TextView volumeBtn;

  private ActVideoEditBinding(@NonNull RelativeLayout rootView, @NonNull View bottomMargin,
      @NonNull HorizontalScrollView editBottomView, @NonNull RelativeLayout editorLayout,
      @NonNull TextView filterBtn, @NonNull TextView imgBtn, @NonNull TextView paintBtn,
      @NonNull ImageView playControlIv, @NonNull GLSurfaceView preview,
      @NonNull FrameLayout previewLayout, @NonNull TextView rotateBtn, @NonNull TextView speedBtn,
      @NonNull StickerViewGroup stickerContainerView, @NonNull TextView textBtn,
      @NonNull TextView volumeBtn) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.editBottomView = editBottomView;
    this.editorLayout = editorLayout;
    this.filterBtn = filterBtn;
    this.imgBtn = imgBtn;
    this.paintBtn = paintBtn;
    this.playControlIv = playControlIv;
    this.preview = preview;
    this.previewLayout = previewLayout;
    this.rotateBtn = rotateBtn;
    this.speedBtn = speedBtn;
    this.stickerContainerView = stickerContainerView;
    this.textBtn = textBtn;
    this.volumeBtn = volumeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are dropped and the tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. With attach true the inflater would return the parent, and bind
    // would search the wrong root; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.act_video_edit, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order. For example, with play_control_iv and volume_btn both
    // absent, the break happens at play_control_iv and only that name is reported.
    missingId: {
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.edit_bottom_view;
      HorizontalScrollView editBottomView = ViewBindings.findChildViewById(rootView, id);
      if (editBottomView == null) {
        break missingId;
      }

      // editorLayout is the root itself, cast without a search. If the root is not a
      // RelativeLayout, this throws ClassCastException before any tool button is checked.
      RelativeLayout editorLayout = (RelativeLayout) rootView;

      id = R.id.filter_btn;
      TextView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.img_btn;
      TextView imgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.paint_btn;
      TextView paintBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintBtn == null) {
        break missingId;
      }

      id = R.id.play_control_iv;
      ImageView playControlIv = ViewBindings.findChildViewById(rootView, id);
      if (playControlIv == null) {
        break missingId;
      }

      // act_video_cut also uses the id preview, where it is a VideoView. Each binding searches
      // only its own tree, so the two types never meet.
      id = R.id.preview;
      GLSurfaceView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.rotate_btn;
      TextView rotateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rotateBtn == null) {
        break missingId;
      }

      id = R.id.speed_btn;
      TextView speedBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn == null) {
        break missingId;
      }

      id = R.id.sticker_container_view;
      StickerViewGroup stickerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerContainerView == null) {
        break missingId;
      }

      id = R.id.text_btn;
      TextView textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.volume_btn;
      TextView volumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (volumeBtn == null) {
        break missingId;
      }

      // rootView and editorLayout both receive the same RelativeLayout.
      return new ActVideoEditBinding((RelativeLayout) rootView, bottomMargin, editBottomView,
          editorLayout, filterBtn, imgBtn, paintBtn, playControlIv, preview, previewLayout,
          rotateBtn, speedBtn, stickerContainerView, textBtn, volumeBtn);
    }
    // getResourceName converts the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
