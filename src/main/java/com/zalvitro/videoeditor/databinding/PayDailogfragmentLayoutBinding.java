/*
 * Binds the pay_dailogfragment_layout layout, a RelativeLayout root containing two buttons, a
 * loading image, a WebView and a hint text. inflate creates the tree detached, adds it to the
 * given parent if asked, and passes it to bind. bind looks up the five children by id in a fixed
 * order and builds the binding only when all are present; otherwise it throws with the first
 * missing resource name. The fields are final, so they keep pointing at the views of this one
 * tree.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class PayDailogfragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnErr;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final WebView payWeb;

  @NonNull
  public final TextView tvHint;

  private PayDailogfragmentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnErr,
      @NonNull Button btnOk, @NonNull ImageView ivLoading, @NonNull WebView payWeb,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnErr = btnErr;
    this.btnOk = btnOk;
    this.ivLoading = ivLoading;
    this.payWeb = payWeb;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDailogfragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayDailogfragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RelativeLayout root itself, which bind casts;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.pay_dailogfragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDailogfragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups go btn_err, btn_ok, iv_loading, pay_web, tv_hint. For example, if pay_web is
    // missing, three lookups succeed, the fourth returns null and the message names pay_web.
    missingId: {
      id = R.id.btn_err;
      Button btnErr = ViewBindings.findChildViewById(rootView, id);
      if (btnErr == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // R.id.iv_loading is the same id constant that LoadingDialogBinding uses, but each lookup
      // searches only the rootView passed to it, so the two layouts do not interfere.
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.pay_web;
      WebView payWeb = ViewBindings.findChildViewById(rootView, id);
      if (payWeb == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; all five children were found before it runs.
      return new PayDailogfragmentLayoutBinding((RelativeLayout) rootView, btnErr, btnOk,
          ivLoading, payWeb, tvHint);
    }
    // Reached only through a break, so id is the first child in the order above that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
