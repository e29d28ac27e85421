/*
 * View binding for the act_login_method layout: bind finds two required RadioButtons under a
 * LinearLayout root and wraps them. A missing one makes it throw with that button's resource name.
 * inflate builds the tree detached, attaches it when asked and then binds it.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActLoginMethodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RadioButton btnNormalLogin;
    @NonNull
    public final RadioButton btnQuicklyLogin;

    private ActLoginMethodBinding(@NonNull LinearLayout linearLayout, @NonNull RadioButton radioButton,
                                  @NonNull RadioButton radioButton2) {
        this.rootView = linearLayout;
        this.btnNormalLogin = radioButton;
        this.btnQuicklyLogin = radioButton2;
    }

    @NonNull
    public static ActLoginMethodBinding bind(@NonNull View view) {
        // i is reassigned before each lookup. If btn_normal_login is missing, the message names it
        // and btn_quickly_login is never looked up.
        int i = R.id.btn_normal_login;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.btn_normal_login);
        if (radioButton != null) {
            i = R.id.btn_quickly_login;
            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, R.id.btn_quickly_login);
            if (radioButton2 != null) {
                // The root view is cast to LinearLayout; any other root type throws
                // ClassCastException.
                return new ActLoginMethodBinding((LinearLayout) view, radioButton, radioButton2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActLoginMethodBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActLoginMethodBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                                boolean attachToParent) {
        // Inflated detached, so the root's parent is set only by the optional addView below.
        View inflate = layoutInflater.inflate(R.layout.act_login_method, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup when attachToParent is true.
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
