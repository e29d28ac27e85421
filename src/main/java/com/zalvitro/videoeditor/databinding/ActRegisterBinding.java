/*
 * Binds the act_register layout, holding twelve required child views of mixed types under a
 * LinearLayout root: EditText inputs, a CheckBox, a Button, an ImageView and three TextViews.
 * inflate creates the views and passes the root to bind, which resolves the children one by one in
 * a fixed order, stops at the first one absent, and only then constructs the holder. Field types
 * must match the views in the layout, because findChildViewById returns a generic type whose cast
 * happens at assignment.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetsms;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordComfirm;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final TextView tvPrivacyProtocol;

  @NonNull
  public final TextView tvUserProtocol;

  @NonNull
  public final ImageView vcCode;

  /**
   * Private: only bind creates instances, after checking that each of the twelve views exists.
   */
  private ActRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetsms,
      @NonNull Button btnRegister, @NonNull CheckBox checkAgreement, @NonNull EditText etCode,
      @NonNull EditText etNickname, @NonNull EditText etPassword,
      @NonNull EditText etPasswordComfirm, @NonNull EditText etPhone, @NonNull EditText etSms,
      @NonNull TextView tvPrivacyProtocol, @NonNull TextView tvUserProtocol,
      @NonNull ImageView vcCode) {
    this.rootView = rootView;
    this.btnGetsms = btnGetsms;
    this.btnRegister = btnRegister;
    this.checkAgreement = checkAgreement;
    this.etCode = etCode;
    this.etNickname = etNickname;
    this.etPassword = etPassword;
    this.etPasswordComfirm = etPasswordComfirm;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.tvPrivacyProtocol = tvPrivacyProtocol;
    this.tvUserProtocol = tvUserProtocol;
    this.vcCode = vcCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so placing the root in a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than the parent, which bind
    // needs; attaching is a separate step.
    View root = inflater.inflate(R.layout.act_register, parent, false);
    if (attachToParent) {
      // Runs only after inflation succeeded; a true attachToParent with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups in order; the first null jumps past the return to the error tail. If only
    // vc_code is missing, eleven lookups succeed and the exception names vc_code.
    missingId: {
      id = R.id.btnGetsms;
      // The generic result is cast to TextView on assignment, so a view of another type at this id
      // throws ClassCastException instead of breaking to the tail.
      TextView btnGetsms = ViewBindings.findChildViewById(rootView, id);
      if (btnGetsms == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.check_agreement;
      CheckBox checkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreement == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_comfirm;
      EditText etPasswordComfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordComfirm == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = ViewBindings.findChildViewById(rootView, id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.tv_privacy_protocol;
      TextView tvPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      id = R.id.vc_code;
      ImageView vcCode = ViewBindings.findChildViewById(rootView, id);
      if (vcCode == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. Argument order must match the
      // constructor, since six arguments share the EditText type and a swap would still compile.
      return new ActRegisterBinding((LinearLayout) rootView, btnGetsms, btnRegister, checkAgreement,
          etCode, etNickname, etPassword, etPasswordComfirm, etPhone, etSms, tvPrivacyProtocol,
          tvUserProtocol, vcCode);
    }
    // id holds the last value assigned, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
