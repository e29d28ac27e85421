/*
 * Binds the layout_vip_pay_header layout, whose ConstraintLayout root holds a nested
 * ConstraintLayout, a CircleImageView, an ImageView, a LinearLayout and two text views. inflate
 * creates the tree without attaching it, adds it to the parent if asked, and hands it to bind.
 * bind resolves the six children in a fixed order and builds the binding only when every lookup
 * succeeds. The avatar field uses the app's own view class, so the layout must declare that type
 * for the assignment in bind to succeed.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.view.CircleImageView;

public final class LayoutVipPayHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView, which is returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout csTop;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivQuanyi;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvVipHint;

  private LayoutVipPayHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csTop, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivQuanyi, @NonNull LinearLayout ll1, @NonNull TextView tvNick,
      @NonNull TextView tvVipHint) {
    this.rootView = rootView;
    this.csTop = csTop;
    this.ivAvatar = ivAvatar;
    this.ivQuanyi = ivQuanyi;
    this.ll1 = ll1;
    this.tvNick = tvNick;
    this.tvVipHint = tvVipHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_pay_header, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since the root is added to it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order is cs_top, iv_avatar, iv_quanyi, ll_1, tv_nick, tv_vip_hint. For example, if only
    // tv_nick and tv_vip_hint are missing, five lookups run and the error names tv_nick.
    missingId: {
      id = R.id.cs_top;
      ConstraintLayout csTop = ViewBindings.findChildViewById(rootView, id);
      if (csTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_quanyi;
      ImageView ivQuanyi = ViewBindings.findChildViewById(rootView, id);
      if (ivQuanyi == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_vip_hint;
      TextView tvVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVipHint == null) {
        break missingId;
      }

      // All six children were non-null to reach this point, and the root itself must be a
      // ConstraintLayout for this cast to succeed.
      return new LayoutVipPayHeaderBinding((ConstraintLayout) rootView, csTop, ivAvatar, ivQuanyi,
          ll1, tvNick, tvVipHint);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
