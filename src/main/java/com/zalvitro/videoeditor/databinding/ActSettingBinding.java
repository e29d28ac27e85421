/*
 * Binds the act_setting layout, whose root is a RelativeLayout. Besides two LinearLayout rows and
 * a TextView, it holds a nested ToolbarBinding built from the view at ll_toolbar, so that part is
 * reached through llToolbar. bind resolves the children in order and throws on the first one
 * missing; both inflate overloads end in bind.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDeleteAccount;

  /**
   * Holds a nested binding object rather than a View, created by ToolbarBinding.bind during this
   * class's bind.
   */
  @NonNull
  public final ToolbarBinding llToolbar;

  @NonNull
  public final LinearLayout llUpdatePwd;

  @NonNull
  public final TextView tvIcp;

  private ActSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDeleteAccount, @NonNull ToolbarBinding llToolbar,
      @NonNull LinearLayout llUpdatePwd, @NonNull TextView tvIcp) {
    this.rootView = rootView;
    this.llDeleteAccount = llDeleteAccount;
    this.llToolbar = llToolbar;
    this.llUpdatePwd = llUpdatePwd;
    this.tvIcp = tvIcp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the act_setting root rather than the parent, so bind receives the
    // RelativeLayout it casts.
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_delete_account;
      LinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      // Kept as a plain View because it is passed to ToolbarBinding.bind rather than stored
      // directly.
      View llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }
      // Runs before ll_update_pwd is checked, so any exception from binding the toolbar comes
      // ahead of a missing-view error for the later ids.
      ToolbarBinding binding_llToolbar = ToolbarBinding.bind(llToolbar);

      id = R.id.ll_update_pwd;
      LinearLayout llUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatePwd == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, which getRoot's return type
      // relies on.
      return new ActSettingBinding((RelativeLayout) rootView, llDeleteAccount, binding_llToolbar,
          llUpdatePwd, tvIcp);
    }
    // id still holds the failed lookup's id, so the message names that view, e.g. ll_update_pwd if
    // only that row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
