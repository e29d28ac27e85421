/*
 * View binding for the act_forget_pwd layout. inflate builds the view tree. bind finds its six
 * required children by ID and stores them with the LinearLayout root in final fields, and getRoot
 * returns that root. bind stops at the first child it cannot find and throws with that child's
 * resource name, so a successful binding never has null fields.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActForgetPwdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnGetsms;
    @NonNull
    public final Button btnReset;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPasswordComfirm;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etSms;

    private ActForgetPwdBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull Button button,
                                @NonNull EditText editText, @NonNull EditText editText2, @NonNull EditText editText3,
                                @NonNull EditText editText4) {
        this.rootView = linearLayout;
        this.btnGetsms = textView;
        this.btnReset = button;
        this.etPassword = editText;
        this.etPasswordComfirm = editText2;
        this.etPhone = editText3;
        this.etSms = editText4;
    }

    @NonNull
    public static ActForgetPwdBinding bind(@NonNull View view) {
        // i always holds the ID being looked up, so after a failed lookup it names the missing
        // view. For example, if et_sms is absent, i is R.id.et_sms and the message ends with its
        // full resource name in package:type/entry form.
        int i = R.id.btn_getsms;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_getsms);
        if (textView != null) {
            i = R.id.btn_reset;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_reset);
            if (button != null) {
                i = R.id.et_password;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.et_password);
                if (editText != null) {
                    i = R.id.et_password_comfirm;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.et_password_comfirm);
                    if (editText2 != null) {
                        i = R.id.et_phone;
                        EditText editText3 = (EditText) ViewBindings.findChildViewById(view, R.id.et_phone);
                        if (editText3 != null) {
                            i = R.id.et_sms;
                            EditText editText4 = (EditText) ViewBindings.findChildViewById(view, R.id.et_sms);
                            if (editText4 != null) {
                                // The root is cast to LinearLayout, so calling bind on a view of
                                // another type throws ClassCastException here.
                                return new ActForgetPwdBinding((LinearLayout) view, textView, button, editText, editText2, editText3, editText4);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; a NullPointerException is thrown instead of
        // returning a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActForgetPwdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActForgetPwdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                              boolean attachToParent) {
        // Inflating with attach set to false lets viewGroup supply layout parameters without
        // attaching the view; if attachment is requested, addView below does it.
        View inflate = layoutInflater.inflate(R.layout.act_forget_pwd, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, or this call throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
