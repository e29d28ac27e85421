/*
 * View binding for the act_login layout, with a RelativeLayout root. bind looks up nine required
 * children, including the login button, agreement checkbox, phone and password fields, a
 * LinearLayout and four TextViews. It returns a holder only if every child is found. The
 * single-argument inflate passes no parent, and the three-argument form inflates detached,
 * attaches on request and then binds the result.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final CheckBox checkAgreement;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final LinearLayout llSetPassword;
    @NonNull
    public final TextView tvForgotPassword;
    @NonNull
    public final TextView tvPrivacyProtocol;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvUserProtocol;

    private ActLoginBinding(@NonNull RelativeLayout relativeLayout, @NonNull Button button,
                            @NonNull CheckBox checkBox, @NonNull EditText editText, @NonNull EditText editText2,
                            @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2,
                            @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = relativeLayout;
        this.btnLogin = button;
        this.checkAgreement = checkBox;
        this.etPassword = editText;
        this.etPhone = editText2;
        this.llSetPassword = linearLayout;
        this.tvForgotPassword = textView;
        this.tvPrivacyProtocol = textView2;
        this.tvRegister = textView3;
        this.tvUserProtocol = textView4;
    }

    @NonNull
    public static ActLoginBinding bind(@NonNull View view) {
        // The lookups run in a fixed order and each one first records its ID in i. If btn_login
        // and check_agreement are found but et_password is not, the exception reports
        // et_password's resource name and skips the rest.
        int i = R.id.btn_login;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_login);
        if (button != null) {
            i = R.id.check_agreement;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.check_agreement);
            if (checkBox != null) {
                i = R.id.et_password;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.et_password);
                if (editText != null) {
                    i = R.id.et_phone;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.et_phone);
                    if (editText2 != null) {
                        i = R.id.ll_set_password;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_set_password);
                        if (linearLayout != null) {
                            i = R.id.tv_forgot_password;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_forgot_password);
                            if (textView != null) {
                                i = R.id.tv_privacy_protocol;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_privacy_protocol);
                                if (textView2 != null) {
                                    i = R.id.tv_register;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_register);
                                    if (textView3 != null) {
                                        i = R.id.tv_user_protocol;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_user_protocol);
                                        if (textView4 != null) {
                                            // Constructor arguments must match the parameter order
                                            // exactly, because several share a type. Swapping
                                            // textView and textView2, for instance, would bind
                                            // tv_forgot_password into tvPrivacyProtocol without
                                            // any compile error.
                                            return new ActLoginBinding((RelativeLayout) view, button, checkBox, editText, editText2, linearLayout, textView, textView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a missing child leads here; getResourceName turns the recorded integer ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is left
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The root is always inflated detached, whatever attachToParent says, so it is added to a
        // parent at most once, by addView below.
        View inflate = layoutInflater.inflate(R.layout.act_login, viewGroup, false);
        if (attachToParent) {
            // viewGroup may be null only when attachToParent is false; otherwise addView is called
            // on null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
