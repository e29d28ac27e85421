/*
 * Holds direct, typed references to the views of the frag_user layout, so callers can reach them
 * without repeated id lookups. Both inflate overloads build the tree from R.layout.frag_user and
 * pass its root to bind. bind resolves 24 required child ids one after another and hands them,
 * with the root, to the private constructor. Every field is final and set only there, so an
 * instance exists only when all 24 views were found; otherwise bind throws a NullPointerException
 * that names the first id it could not resolve. getRoot gives back the same RelativeLayout that
 * bind received.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.view.CircleImageView;
import com.zalvitro.videoeditor.ui.view.DuoDianLayout;
import com.zalvitro.videoeditor.ui.view.DuoDianScrollView;

public final class FragUserBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; it is the very view given
   * to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as DuoDianLayout, so the view found under change_lin must be of that class; a view of
   * another class fails with a ClassCastException at the assignment in bind, not at the null
   * check.
   */
  @NonNull
  public final DuoDianLayout changeLin;

  @NonNull
  public final CircleImageView circleImageViewMyImg;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final RelativeLayout csOpenedVip;

  @NonNull
  public final LinearLayout csVip;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llYh;

  @NonNull
  public final LinearLayout llYs;

  /**
   * Same type rule as changeLin: the mainScroll id must resolve to a DuoDianScrollView.
   */
  @NonNull
  public final DuoDianScrollView mainScroll;

  @NonNull
  public final ImageView parallax;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView textViewMyName;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewVips;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipHint;

  @NonNull
  public final TextView tvVipTips;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is non-null when it
   * arrives; the parameter order has to match the argument order in bind's return statement.
   */
  private FragUserBinding(@NonNull RelativeLayout rootView, @NonNull DuoDianLayout changeLin,
      @NonNull CircleImageView circleImageViewMyImg, @NonNull ConstraintLayout clHeader,
      @NonNull RelativeLayout csOpenedVip, @NonNull LinearLayout csVip, @NonNull FrameLayout flVip,
      @NonNull ImageView ivVip, @NonNull LinearLayout llCustomerService,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llShare, @NonNull LinearLayout llYh,
      @NonNull LinearLayout llYs, @NonNull DuoDianScrollView mainScroll,
      @NonNull ImageView parallax, @NonNull RelativeLayout rlLogin, @NonNull RelativeLayout rlLogout,
      @NonNull RelativeLayout rlTop, @NonNull TextView textViewMyName,
      @NonNull TextView textViewPhone, @NonNull TextView textViewVips, @NonNull TextView tvRecharge,
      @NonNull TextView tvVersion, @NonNull TextView tvVipHint, @NonNull TextView tvVipTips) {
    this.rootView = rootView;
    this.changeLin = changeLin;
    this.circleImageViewMyImg = circleImageViewMyImg;
    this.clHeader = clHeader;
    this.csOpenedVip = csOpenedVip;
    this.csVip = csVip;
    this.flVip = flVip;
    this.ivVip = ivVip;
    this.llCustomerService = llCustomerService;
    this.llSetting = llSetting;
    this.llShare = llShare;
    this.llYh = llYh;
    this.llYs = llYs;
    this.mainScroll = mainScroll;
    this.parallax = parallax;
    this.rlLogin = rlLogin;
    this.rlLogout = rlLogout;
    this.rlTop = rlTop;
    this.textViewMyName = textViewMyName;
    this.textViewPhone = textViewPhone;
    this.textViewVips = textViewVips;
    this.tvRecharge = tvRecharge;
    this.tvVersion = tvVersion;
    this.tvVipHint = tvVipHint;
    this.tvVipTips = tvVipTips;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the concrete root class without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes produce no LayoutParams and the
   * view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies LayoutParams for the root during inflation; whether the
   * root is attached depends on attachToParent alone.
   */
  @NonNull
  public static FragUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that the inflater returns the layout root itself rather than
    // the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.frag_user, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a required view is absent the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Resolves each required view under rootView in a fixed order and returns a binding only when
   * all of them are present. rootView must be a RelativeLayout, or the cast in the constructor
   * call fails with a ClassCastException.
   */
  @NonNull
  public static FragUserBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with a single
    // break, while success returns from inside the block.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still names the view that
      // failed. Example: if both change_lin and parallax are missing, the first check breaks with
      // id = R.id.change_lin and the message reports only that name; parallax is never looked up.
      id = R.id.change_lin;
      DuoDianLayout changeLin = ViewBindings.findChildViewById(rootView, id);
      if (changeLin == null) {
        break missingId;
      }

      id = R.id.circleImageView_myImg;
      CircleImageView circleImageViewMyImg = ViewBindings.findChildViewById(rootView, id);
      if (circleImageViewMyImg == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cs_opened_vip;
      RelativeLayout csOpenedVip = ViewBindings.findChildViewById(rootView, id);
      if (csOpenedVip == null) {
        break missingId;
      }

      id = R.id.cs_vip;
      LinearLayout csVip = ViewBindings.findChildViewById(rootView, id);
      if (csVip == null) {
        break missingId;
      }

      id = R.id.fl_vip;
      FrameLayout flVip = ViewBindings.findChildViewById(rootView, id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llCustomerService;
      LinearLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_yh;
      LinearLayout llYh = ViewBindings.findChildViewById(rootView, id);
      if (llYh == null) {
        break missingId;
      }

      id = R.id.ll_ys;
      LinearLayout llYs = ViewBindings.findChildViewById(rootView, id);
      if (llYs == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      DuoDianScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.parallax;
      ImageView parallax = ViewBindings.findChildViewById(rootView, id);
      if (parallax == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.textView_myName;
      TextView textViewMyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyName == null) {
        break missingId;
      }

      id = R.id.textView_phone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textView_vips;
      TextView textViewVips = ViewBindings.findChildViewById(rootView, id);
      if (textViewVips == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVipHint;
      TextView tvVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVipHint == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      // Reached only after all 24 lookups returned non-null views; the arguments follow the
      // constructor's parameter order exactly.
      return new FragUserBinding((RelativeLayout) rootView, changeLin, circleImageViewMyImg,
          clHeader, csOpenedVip, csVip, flVip, ivVip, llCustomerService, llSetting, llShare, llYh,
          llYs, mainScroll, parallax, rlLogin, rlLogout, rlTop, textViewMyName, textViewPhone,
          textViewVips, tvRecharge, tvVersion, tvVipHint, tvVipTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the absence here means a caller sees the failure at bind time rather than as a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
