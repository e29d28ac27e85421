/*
 * Binds the act_pwd_change layout: one Button and three EditText fields under a LinearLayout root.
 * Both inflate overloads funnel into bind, which resolves the four children in a fixed order and
 * builds the holder only when all are present, so callers can use every public field without null
 * checks.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActPwdChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPwdChange;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordNew;

  @NonNull
  public final EditText etPhone;

  /**
   * Private so instances only come from bind, after every argument has been found.
   */
  private ActPwdChangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPwdChange,
      @NonNull EditText etPassword, @NonNull EditText etPasswordNew, @NonNull EditText etPhone) {
    this.rootView = rootView;
    this.btnPwdChange = btnPwdChange;
    this.etPassword = etPassword;
    this.etPasswordNew = etPasswordNew;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPwdChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPwdChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which is what bind expects, while
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.act_pwd_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPwdChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before each lookup; a missing et_password_new means btnPwdChange and
    // et_password were found, et_phone is never checked, and the tail reports et_password_new.
    missingId: {
      id = R.id.btnPwdChange;
      Button btnPwdChange = ViewBindings.findChildViewById(rootView, id);
      if (btnPwdChange == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_new;
      EditText etPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordNew == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a LinearLayout, even when
      // all four children were found.
      return new ActPwdChangeBinding((LinearLayout) rootView, btnPwdChange, etPassword,
          etPasswordNew, etPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
