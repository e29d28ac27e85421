/*
 * Wraps the act_vip_payment layout so its eight child views can be used as typed fields: three
 * LinearLayouts, two ConstraintLayouts, an ImageView, a RecyclerView and a TextView. Control runs
 * from inflate to bind to the private constructor. bind checks every child before construction, so
 * an instance never holds a null view. The root must be a LinearLayout, as both the rootView field
 * and the cast in bind require.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActVipPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAlipay;

  /**
   * llPay is typed ConstraintLayout despite its prefix. The field type, not the name, decides the
   * cast in bind, so the layout must declare a ConstraintLayout under this ID.
   */
  @NonNull
  public final ConstraintLayout llPay;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RecyclerView recyclerviewPayment;

  @NonNull
  public final TextView tvTimeLimitValue;

  /**
   * Private, so instances come only through bind, which has already confirmed that each argument
   * is present.
   */
  private ActVipPaymentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAlipay, @NonNull ConstraintLayout llPay,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llWechat,
      @NonNull RecyclerView recyclerviewPayment, @NonNull TextView tvTimeLimitValue) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivBack = ivBack;
    this.llAlipay = llAlipay;
    this.llPay = llPay;
    this.llTitle = llTitle;
    this.llWechat = llWechat;
    this.recyclerviewPayment = recyclerviewPayment;
    this.tvTimeLimitValue = tvTimeLimitValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVipPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVipPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.act_vip_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVipPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress. If llWechat is missing, the five views
    // before it are found and the exception names llWechat.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAlipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.llPay;
      ConstraintLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llWechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      // The lookup uses the resource ID recyclerview_payment, not the field name. Changing the
      // layout ID means changing this line, while renaming the field alone does not affect the
      // lookup.
      id = R.id.recyclerview_payment;
      RecyclerView recyclerviewPayment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPayment == null) {
        break missingId;
      }

      id = R.id.tvTimeLimitValue;
      TextView tvTimeLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitValue == null) {
        break missingId;
      }

      return new ActVipPaymentBinding((LinearLayout) rootView, clTop, ivBack, llAlipay, llPay,
          llTitle, llWechat, recyclerviewPayment, tvTimeLimitValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
