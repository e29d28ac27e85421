/*
 * Binds the act_revise_info layout under a LinearLayout root, exposing eight required children:
 * three RelativeLayout containers, an EditText, a TextView, a Button, an ImageView and a
 * CircleImageView from the app's ui.view package. bind checks the children in a fixed order and
 * builds the holder only when all are present; both inflate overloads end in bind. The fields are
 * final and set once, so a binding always refers to the views found when it was created.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.view.CircleImageView;

public final class ActReviseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditSave;

  @NonNull
  public final RelativeLayout genderlayout;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * The assignment in bind casts to CircleImageView, so the view at headerPreview must be that
   * class or a subclass, or binding throws ClassCastException.
   */
  @NonNull
  public final CircleImageView headerPreview;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final RelativeLayout nicknameLayout;

  @NonNull
  public final TextView tvEditGender;

  /**
   * Private so that only bind, after finding all eight views, can create a holder.
   */
  private ActReviseInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditSave,
      @NonNull RelativeLayout genderlayout, @NonNull RelativeLayout headerLayout,
      @NonNull CircleImageView headerPreview, @NonNull ImageView ivGo, @NonNull EditText nickname,
      @NonNull RelativeLayout nicknameLayout, @NonNull TextView tvEditGender) {
    this.rootView = rootView;
    this.btnEditSave = btnEditSave;
    this.genderlayout = genderlayout;
    this.headerLayout = headerLayout;
    this.headerPreview = headerPreview;
    this.ivGo = ivGo;
    this.nickname = nickname;
    this.nicknameLayout = nicknameLayout;
    this.tvEditGender = tvEditGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActReviseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is inflated standalone for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActReviseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the act_revise_info root itself, the view bind must search.
    View root = inflater.inflate(R.layout.act_revise_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActReviseInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits at the first null, so if headerPreview and nickname are both missing, only
    // headerPreview is reported.
    missingId: {
      id = R.id.btnEditSave;
      Button btnEditSave = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSave == null) {
        break missingId;
      }

      id = R.id.genderlayout;
      RelativeLayout genderlayout = ViewBindings.findChildViewById(rootView, id);
      if (genderlayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerPreview;
      CircleImageView headerPreview = ViewBindings.findChildViewById(rootView, id);
      if (headerPreview == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.nickname;
      // The nickname id and nickname_layout are separate lookups; this one must resolve to an
      // EditText, the other to a RelativeLayout.
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nickname_layout;
      RelativeLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.tv_edit_gender;
      TextView tvEditGender = ViewBindings.findChildViewById(rootView, id);
      if (tvEditGender == null) {
        break missingId;
      }

      // Needs the root passed to bind to be a LinearLayout, matching getRoot's return type.
      return new ActReviseInfoBinding((LinearLayout) rootView, btnEditSave, genderlayout,
          headerLayout, headerPreview, ivGo, nickname, nicknameLayout, tvEditGender);
    }
    // Names the id of the failed lookup in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
